/*
 * Drives MainActivity's Google sign-in under Robolectric and checks what follows from it. A tap on
 * a menu button starts the sign-in activity for a result, and the test hands back a result intent
 * holding an account or a status code through the activity's shadow. scores seeds the current
 * score and the last submitted score in the default preferences before the activity starts. The
 * tests then check the signed-in state, the games client, the leaderboard and achievement entries
 * kept for the account, and the submitted score written back, which a failed sign-in must leave
 * unchanged.
 */
package com.eldenia.minwords.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.eldenia.miniwords.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.TestApp;
import f.f.b.b.a.a.d.c.h_2;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {
    /**
     * Achievement ids that each expect the current score as their step count after a sign-in.
     */
    static final String[] ACHIEVEMENTS = {"CgkIuurfzdgZEAIQAg", "CgkIuurfzdgZEAIQAw", "CgkIuurfzdgZEAIQBA",
            "CgkIuurfzdgZEAIQBQ", "CgkIuurfzdgZEAIQBg", "CgkIuurfzdgZEAIQBw"};

    /** Taps the menu button and returns the activity it started for a result. */
    public static ShadowActivity.IntentForResult tapForResult(MainActivity activity, String text) {
        TestApp.tap(TestApp.button(activity.scene.contentLayout, text));
        TestApp.idle(50);
        // Robolectric hands back the oldest activity started for a result that has not been read
        // yet, or null if there is none.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Signs in through the records button with a result that carries an account expiring in the given seconds. */
    public static GoogleSignInAccount signIn(MainActivity activity, long secondsLeft) {
        ShadowActivity.IntentForResult request = tapForResult(activity, "РЕКОРДЫ");
        assertEquals(9001, request.requestCode);
        // The expiry is in seconds since the epoch, so with 3600 the account expires one hour
        // after now.
        GoogleSignInAccount account = new GoogleSignInAccount(System.currentTimeMillis() / 1000L + secondsLeft);
        // The shadow delivers this intent to the activity's result handling as if the sign-in
        // screen had returned it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(h_2.EXTRA_ACCOUNT, account));
        return account;
    }

    static SharedPreferences scores(int current, int submitted) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the activity started next reads both values; s38 holds
        // the current score and s39 the last one submitted.
        prefs.edit().putInt("s38", current).putInt("s39", submitted).commit();
        return prefs;
    }

    @Test
    public void signInSubmitsAGrownScoreToTheLeaderboardAndAchievements() {
        SharedPreferences prefs = scores(40, 25);
        MainActivity activity = TestApp.start();
        // Silent sign-in on resume finds no account and leaves no games clients.
        assertFalse(activity.isSignedIn());
        assertNull(activity.gamesClient);

        GoogleSignInAccount account = signIn(activity, 3600);
        assertTrue(activity.isSignedIn());
        assertNotNull(activity.gamesClient);
        // This map is kept and read again after the restarts below, so later submissions show up
        // in it.
        Map<String, Integer> leaderboard = f.f.b.b.g.b.b(account).scores;
        assertEquals(Integer.valueOf(40), leaderboard.get("CgkIuurfzdgZEAIQAQ"));
        // 40 is above the 25 seeded as submitted, so the score is sent and 40 is stored as
        // submitted.
        assertEquals(40, prefs.getInt("s39", 0));
        for (String id : ACHIEVEMENTS) {
            assertEquals(Integer.valueOf(40), f.f.b.b.g.b.b(account).steps.get(id));
        }

        // The next start signs in silently; a score that has not grown is not submitted again.
        leaderboard.clear();
        MainActivity again = TestApp.restart();
        // The silent sign-in on the new start finishes later, so the test waits for the games
        // client before checking.
        TestApp.waitUntil(() -> again.gamesClient != null);
        // 40 is not above the 40 now stored as submitted, so nothing is sent.
        assertTrue(leaderboard.isEmpty());
        // 55 is above 40, so the next start should send it and store it as submitted.
        prefs.edit().putInt("s38", 55).commit();
        MainActivity third = TestApp.restart();
        TestApp.waitUntil(() -> third.gamesClient != null);
        assertEquals(Integer.valueOf(55), leaderboard.get("CgkIuurfzdgZEAIQAQ"));
        assertEquals(55, prefs.getInt("s39", 0));
    }

    @Test
    public void failedSignInShowsAShortMessageFor12501AndADialogForOtherCodes() {
        scores(40, 25);
        MainActivity activity = TestApp.start();
        ShadowActivity.IntentForResult request = tapForResult(activity, "НАГРАДЫ");
        assertEquals(9001, request.requestCode);
        // A canceled result with status 12501 is expected to give only a toast and no dialog.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra(h_2.EXTRA_STATUS, 12501));
        assertEquals(activity.getString(R.string.google_account_not_loggined), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        request = tapForResult(activity, "РЕКОРДЫ");
        // The result code is OK here, but the intent holds a status and no account, so sign-in
        // still fails and the other-error dialog shows.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(h_2.EXTRA_STATUS, 8));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.signin_other_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isSignedIn());
        // Neither failed sign-in touched the submitted score, so it is still the 25 that was
        // seeded.
        assertEquals(25, PreferenceManager.getDefaultSharedPreferences(activity).getInt("s39", 0));
    }
}
