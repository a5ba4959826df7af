/*
 * Toggles vibration. Each tap inverts the IconButton's enabled flag and copies the new value to
 * FeedbackPlayer.vibrationEnabled. It then saves the value under preference key "s36" with a
 * synchronous commit.
 */
package app.dialog.actions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.IconButton;
import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

public final class VibrationToggleAction implements TileClickListener {
  public final MainActivity activity;

  public VibrationToggleAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTileClick(View clickedTile) {
    IconButton button = (IconButton) clickedTile;
    // Starting from enabled true, one tap sets false on the button, the player and the stored
    // preference alike.
    boolean toggledValue = !button.enabled;
    button.setEnabledState(toggledValue);
    GameUtils.log("Vibro " + toggledValue);
    MainActivity activity = this.activity;
    activity.soundPlayer.vibrationEnabled = toggledValue;
    SharedPreferences.Editor editor =
            PreferenceManager.getDefaultSharedPreferences(activity).edit();
    editor.putBoolean("s36", toggledValue);
    editor.commit();
  }
}
