package app.dialog.actions;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.WordBoard.TileClickListener;

/**
 * Tile handler that closes its dialog and then runs e.a.k.m.p1, asking for storage permission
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
    e.a.k.m.e1("screenshot");
    dialog.dismiss();

    // Below API 23 there are no runtime permissions, because the write permission is granted at
    // install. Only newer versions need a check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int grantStorage = ContextCompat.checkSelfPermission(activity, permission.WRITE_EXTERNAL_STORAGE);
      // Without the grant, a request is made and p1 is not called on this click.
      if (grantStorage != PackageManager.PERMISSION_GRANTED) {
        e.e.d.a.e(activity,
                new String[] {permission.WRITE_EXTERNAL_STORAGE},
                6001);
      }
      else {
        e.a.k.m.p1(activity);
      }
    }
    else {
      e.a.k.m.p1(activity);
    }
  }
}
