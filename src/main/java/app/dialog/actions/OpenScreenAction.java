package app.dialog.actions;

import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.WordBoard.TileClickListener;

/**
 * Tile handler that calls e.a.k.m.i1 with 0. No dialog is held or dismissed.
 */
public final class OpenScreenAction implements TileClickListener {
  public final MainActivity activity;

  public OpenScreenAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTileClick(View tile) {
    e.a.k.m.i1(activity, 0);
  }
}
