/*
 * Opens the privacy policy web page through GameUtils.openLink when its tile is tapped, passing
 * null as the third argument.
 */
package app.dialog.actions;

import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

public final class PrivacyPolicyAction implements TileClickListener {
  public final MainActivity activity;

  public PrivacyPolicyAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTileClick(View tile) {
    GameUtils.openLink(activity,"https://www.app-studio.example/privacy-policy", null);
  }
}
