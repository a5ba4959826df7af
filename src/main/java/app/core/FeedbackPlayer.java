/*
 * Holds the sound and vibration settings and players used for feedback. The constructor creates
 * the button sound, the music player and the vibrator, and starts the music when it is enabled.
 * ButtonTouchListener reads these flags and players directly. startBackgroundMusic can be called
 * again later to reload and restart the loop.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

import java.io.IOException;

import app.util.GameUtils;

public class FeedbackPlayer {
    /**
     * Vibrator pattern: wait 42 ms, then vibrate for 15 ms.
     */
    public static final long[] VIBRATION_PATTERN = {42, 15};
    public MainActivity activity;
    public boolean musicEnabled;
    public boolean buttonSoundEnabled;
    public boolean vibrationEnabled;
    public MediaPlayer buttonSound;
    public Vibrator vibrator;
    public MediaPlayer backgroundMusic;

    public FeedbackPlayer(MainActivity activity, boolean musicEnabled, boolean buttonSoundEnabled, boolean vibrationEnabled) {
        this.activity = activity;
        this.musicEnabled = musicEnabled;
        this.buttonSoundEnabled = buttonSoundEnabled;
        this.vibrationEnabled = vibrationEnabled;
        try {
            buttonSound = MediaPlayer.create(activity, R.raw.button_sound);
            backgroundMusic = MediaPlayer.create(activity, R.raw.background_music);
            vibrator = ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
            // MediaPlayer.create returns null when the resource cannot be prepared, so music
            // starts only if creation worked.
            if (backgroundMusic != null && musicEnabled) {
                startBackgroundMusic();
            }
        } catch (RuntimeException e) {
            // Clearing backgroundMusic makes startBackgroundMusic do nothing after a failure;
            // fields set before the exception keep their values.
            backgroundMusic = null;
            GameUtils.logError(e);
        }
    }

    // Reloads the music resource and plays it in a loop.
    public final void startBackgroundMusic() {
        if (backgroundMusic != null) {
            // reset returns the player to the idle state that setDataSource requires, even for a
            // player that create already prepared.
            backgroundMusic.reset();
            try {
                final AssetFileDescriptor afd = activity.getResources().openRawResourceFd(R.raw.background_music);
                backgroundMusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                backgroundMusic.prepare();
            } catch (final IOException e) {
                GameUtils.logError(e);
            }
            backgroundMusic.setLooping(true);
            backgroundMusic.start();
        }
    }
}
