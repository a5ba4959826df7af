package app.dialog.actions;

import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

/**
 * Tile handler that calls GameUtils.openStorePage with 0. No dialog is held or dismissed.
 */
public final class OpenScreenAction implements TileClickListener {
  public final MainActivity activity;

  public OpenScreenAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTileClick(View tile) {
    GameUtils.openStorePage(activity, 0);
  }
}
