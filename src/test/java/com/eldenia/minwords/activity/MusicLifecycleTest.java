/*
 * Checks that the activity's background music player follows the activity lifecycle: it plays
 * after start, pauses with the activity, plays again on resume, and is released once the activity
 * is destroyed.
 */
package com.eldenia.minwords.activity;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import app.TestApp;

@RunWith(RobolectricTestRunner.class)
public class MusicLifecycleTest {

    /**
     * Reads the player's state from its Robolectric shadow, which tracks state without real
     * playback.
     */
    static State state(MediaPlayer player) {
        return ((ShadowMediaPlayer) Shadow.extract(player)).getState();
    }

    @Test
    public void musicPausesAndResumesWithTheActivityAndIsReleasedOnDestroy() {
        // Every data source gets a 600000 ms duration and no preparation delay, so the player can
        // prepare and start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("s34", true).commit();
        MainActivity activity = TestApp.start();
        MediaPlayer music = activity.soundPlayer.backgroundMusic;
        assertEquals(State.STARTED, state(music));
        TestApp.controller.pause();
        assertEquals(State.PAUSED, state(music));
        TestApp.controller.resume();
        assertEquals(State.STARTED, state(music));
        TestApp.controller.pause().stop().destroy();
        assertEquals(State.END, state(music));
    }
}
