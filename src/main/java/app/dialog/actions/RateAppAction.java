/*
 * Handles a rate tap from a dialog, logging "rateApp" before it acts.
 */
package app.dialog.actions;

import android.app.Dialog;
import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

/**
 * Tile handler that closes its dialog and then calls GameUtils.openStorePage with 326.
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
    GameUtils.log("rateApp");
    // The dialog is closed before the store page opens, so it is not left showing when the user
    // returns.
    dialog.dismiss();
    GameUtils.openStorePage(activity, 326);
  }
}
