package app.dialog.actions;

import android.app.Dialog;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.eldenia.minwords.activity.MainActivity;

import app.core.InterstitialManager;
import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

/**
 * Tile handler that offers a rewarded video from the tips dialog.
 */
public final class WatchVideoAction implements TileClickListener {
  public final MainActivity activity;
  public final Dialog dialog;

  public WatchVideoAction(MainActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onTileClick(View tile) {
    GameUtils.log("watchVideo");
    // With ads off (no usable WebView) no video is shown. The dialog is dismissed either way.
    if (!InterstitialManager.adsDisabled) {
      Appodeal.show(activity, Appodeal.REWARDED_VIDEO, "tips_dialog_r_video");
    }
    dialog.dismiss();
  }
}
