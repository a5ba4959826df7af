package app.game.screen;

import app.game.board.PagingView;

/**
 * Listener of the level screen's page tabs: PagingView hands the tapped page to its screen.
 */
public class PageSelectorScreen implements PagingView.PageListener {
    public final LevelScreen selector;

    public PageSelectorScreen(LevelScreen selector) {
        this.selector = selector;
    }
}
