package app.game.screen;

import android.view.View;

import app.game.board.WordBoard;

/**
 * The menu's play button: shows the first page of the level screen.
 */
public class FirstCharListener implements WordBoard.TileClickListener {
    public final MenuScreen screen;

    public FirstCharListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTileClick(View view) {
        new LevelScreen(screen.activity, 0).show();
    }
}
