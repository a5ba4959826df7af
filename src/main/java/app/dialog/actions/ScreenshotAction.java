package app.dialog.actions;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

/**
 * Tile handler that closes its dialog and then runs GameUtils.shareScreenshot, asking for storage permission
 * first where needed.
 */
public final class ScreenshotAction implements TileClickListener {
  public final Dialog dialog;
  public final MainActivity activity;

  public ScreenshotAction(Dialog dialog, MainActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onTileClick(View tile) {
    GameUtils.log("screenshot");
    dialog.dismiss();

    // Below API 23 there are no runtime permissions, because the write permission is granted at
    // install. Only newer versions need a check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int grantStorage = ContextCompat.checkSelfPermission(activity, permission.WRITE_EXTERNAL_STORAGE);
      // Without the grant, a request is made and shareScreenshot is not called on this click.
      if (grantStorage != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(activity,
                new String[] {permission.WRITE_EXTERNAL_STORAGE},
                6001);
      }
      else {
        GameUtils.shareScreenshot(activity);
      }
    }
    else {
      GameUtils.shareScreenshot(activity);
    }
  }
}
