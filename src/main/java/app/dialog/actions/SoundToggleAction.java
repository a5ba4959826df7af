/*
 * Toggles button sounds. Each tap inverts the IconButton's enabled flag and copies the new value
 * to the activity's FeedbackPlayer.buttonSoundEnabled. It then saves the value under preference
 * key "s35" with a synchronous commit.
 */
package app.dialog.actions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.IconButton;
import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

public final class SoundToggleAction implements TileClickListener {
  public final MainActivity activity;

  public SoundToggleAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTileClick(View clickedTile) {
    // The cast requires this listener to be attached only to IconButton views; any other view
    // throws ClassCastException.
    IconButton button = (IconButton) clickedTile;
    boolean toggledValue = !button.enabled;
    button.setEnabledState(toggledValue);
    GameUtils.log("Sound " + toggledValue);
    MainActivity activity = this.activity;
    activity.soundPlayer.buttonSoundEnabled = toggledValue;
    SharedPreferences.Editor editor =
            PreferenceManager.getDefaultSharedPreferences(activity).edit();
    editor.putBoolean("s35", toggledValue);
    editor.commit();
  }
}
