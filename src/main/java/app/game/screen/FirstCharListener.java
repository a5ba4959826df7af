package app.game.screen;

import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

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
        final LevelScreen levelScreen = new LevelScreen(screen.activity, 0);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final RelativeLayout layout = levelScreen.buildContent();
                screen.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        screen.activity.setContentView(layout);
                        screen.activity.scene = levelScreen;
                    }
                });
            }
        });
    }
}
