package app.game.screen;

import android.view.View;

import app.game.board.WordBoard;
import app.util.GameUtils;

/**
 * The menu's "more apps" button: the maker's developer page in the store.
 */
public class BottomButtonListener implements WordBoard.TileClickListener {
    public final MenuScreen screen;

    public BottomButtonListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTileClick(View view) {
        GameUtils.openLink(screen.activity, "https://play.google.com/store/apps/developer?id=app-studio", null);
    }
}
