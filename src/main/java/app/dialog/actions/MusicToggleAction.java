/*
 * Flips the music setting held by the tapped IconButton and copies it into the activity's
 * FeedbackPlayer. It then starts or stops the background music to match and saves the value under
 * preference key "s34".
 */
package app.dialog.actions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import app.core.FeedbackPlayer;
import app.game.board.IconButton;
import app.game.board.WordBoard.TileClickListener;
import app.util.GameUtils;

public final class MusicToggleAction implements TileClickListener {
  public final MainActivity activity;

  public MusicToggleAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTileClick(View clickedTile) {
    IconButton button = (IconButton) clickedTile;
    // The new state is the inverse of the button's current flag, so each tap toggles it.
    boolean toggledValue = !button.enabled;
    button.setEnabledState(toggledValue);
    GameUtils.log("Music " + toggledValue);
    MainActivity activity = this.activity;
    FeedbackPlayer player = activity.soundPlayer;
    player.musicEnabled = toggledValue;
    if (toggledValue){
      player.startBackgroundMusic();
    }
    else {
      // This guard makes the stop a no-op when no music player exists or the music is already
      // silent.
      if (player.backgroundMusic != null &&
              player.backgroundMusic.isPlaying()) {
        player.backgroundMusic.stop();
      }
    }
    SharedPreferences.Editor editor =
            PreferenceManager.getDefaultSharedPreferences(activity).edit();
    editor.putBoolean("s34", toggledValue);
    // commit writes synchronously, so the value is stored before the handler returns.
    editor.commit();
  }
}
