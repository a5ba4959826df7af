package app.dialog.actions;

import android.app.Dialog;
import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.WordBoard.TileClickListener;

/**
 * Tile handler that closes its dialog and then calls e.a.k.m.i1 with 326.
 */
public final class RateAppAction implements TileClickListener {
  public final Dialog dialog;
  public final MainActivity activity;

  public RateAppAction(Dialog dialog, MainActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onTileClick(View tile) {
    e.a.k.m.e1("rateApp");
    dialog.dismiss();
    e.a.k.m.i1(activity, 326);
  }
}
