/*
 * Shares a Play Store link to this app. On a tap it closes its dialog and builds a message that
 * ends with the store details URL for the running package name. It hands that message to
 * ShareUtils.shareWithApps with a chooser title and code 325.
 */
package app.dialog.actions;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.core.ShareUtils;
import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

public final class ShareAppAction implements TileClickListener {
  public final Dialog dialog;
  public final MainActivity activity;

  public ShareAppAction(Dialog dialog, MainActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onTileClick(View tile) {
    GameUtils.log("shareAppWithFriends");
    dialog.dismiss();

    Context context = activity;

    // The %s placeholder receives the full URL after the line break. For example, package "com.x"
    // yields "...details?id=com.x".
    String referralMessage = String.format("Миниворды - кроссворды по-новому! " +
                    "Присоединяйтесь! \n%s",
            "https://play.google.com/store/apps/details?id=" +
                    context.getPackageName());
    ShareUtils.shareWithApps(
            context,
            null,
            referralMessage,
            "Поделиться через",
            325);
  }
}
