/*
 * Checks the main menu's taps and its settings dialog against FeedbackPlayer state. Robolectric
 * shadows read the MediaPlayer state, the vibration pattern and the intents started. The @Before
 * hook gives every media source a length so the players can be started. The first test covers tap
 * feedback and the first label box's link. The second toggles music, sound and vibration in the
 * settings dialog, follows its two links, then restarts the app to prove the toggles were saved.
 */
package app.game.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.eldenia.minwords.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;

import app.TestApp;
import app.core.FeedbackPlayer;
import app.game.board.IconButton;
import app.game.board.KeyButton;
import app.game.board.LabelBoxView;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

    @Before
    public void giveMediaAPlayableLength() {
        // Without media info the shadow player cannot prepare a source. Every source gets a 600000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    static State state(android.media.MediaPlayer player) {
        // The real MediaPlayer does not expose its state, so it is read from the shadow.
        return ((ShadowMediaPlayer) Shadow.extract(player)).getState();
    }

    /**
     * Taps the view and returns the next started intent, or null if none. Each call takes one
     * intent off the shadow's queue.
     */
    static Intent tapForIntent(MainActivity activity, View button) {
        TestApp.tap(button);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuButtonsClickAndVibrateAndMoreAppsOpensTheDeveloperPage() {
        MainActivity activity = TestApp.start();
        FeedbackPlayer player = activity.soundPlayer;
        Intent intent = tapForIntent(activity, TestApp.views(activity.scene.contentLayout, LabelBoxView.class).get(0));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=app-studio", intent.getDataString());
        // With the default settings a single tap both starts the click sound and vibrates with
        // FeedbackPlayer.VIBRATION_PATTERN.
        assertEquals(State.STARTED, state(player.buttonSound));
        assertArrayEquals(FeedbackPlayer.VIBRATION_PATTERN, shadowOf(player.vibrator).getPattern());

        // With sound and vibration off (as the settings leave them) a tap gives neither.
        player.buttonSound.pause();
        player.buttonSoundEnabled = false;
        player.vibrationEnabled = false;
        // Reset clears the recorded pattern, so a null pattern below means the tap did not
        // vibrate.
        ShadowVibrator.reset();
        TestApp.tap(TestApp.views(activity.scene.contentLayout, IconButton.class).get(0));
        assertEquals(State.PAUSED, state(player.buttonSound));
        assertNull(shadowOf(player.vibrator).getPattern());
        // The first IconButton on the menu opens the settings dialog, as the next test relies on.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsTogglesTakeEffectAtOnceAndPersistAndLinksOpen() {
        MainActivity activity = TestApp.start();
        TestApp.tap(TestApp.views(activity.scene.contentLayout, IconButton.class).get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<IconButton> toggles = TestApp.views(dialog.getWindow().getDecorView(), IconButton.class);
        // Defaults: music off, sound and vibration on.
        assertFalse(toggles.get(0).enabled);
        assertTrue(toggles.get(1).enabled);
        assertTrue(toggles.get(2).enabled);

        // Each tap flips both the player's flag and the toggle's enabled look. Switching music on
        // starts the background player at once.
        TestApp.tap(toggles.get(0));
        assertTrue(activity.soundPlayer.musicEnabled);
        assertTrue(toggles.get(0).enabled);
        assertEquals(State.STARTED, state(activity.soundPlayer.backgroundMusic));
        TestApp.tap(toggles.get(1));
        assertFalse(activity.soundPlayer.buttonSoundEnabled);
        TestApp.tap(toggles.get(2));
        assertFalse(activity.soundPlayer.vibrationEnabled);
        TestApp.tap(toggles.get(0));
        assertFalse(activity.soundPlayer.musicEnabled);
        // Switching music off stops the player rather than pausing it.
        assertEquals(State.STOPPED, state(activity.soundPlayer.backgroundMusic));
        // This last tap turns music on again, which is why the restarted app below must have music
        // enabled and playing.
        TestApp.tap(toggles.get(0));

        // The first link is the privacy policy and the second is the app's store page.
        List<KeyButton> links = TestApp.views(dialog.getWindow().getDecorView(), KeyButton.class);
        assertEquals("https://www.app-studio.example/privacy-policy", tapForIntent(activity, links.get(0)).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                tapForIntent(activity, links.get(1)).getDataString());

        // The restart builds a new activity that loads the saved settings; they must match what
        // the dialog left: music on, sound and vibration off.
        MainActivity again = TestApp.restart();
        assertTrue(again.soundPlayer.musicEnabled);
        assertEquals(State.STARTED, state(again.soundPlayer.backgroundMusic));
        assertFalse(again.soundPlayer.buttonSoundEnabled);
        assertFalse(again.soundPlayer.vibrationEnabled);
    }
}
