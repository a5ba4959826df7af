/*
 * Checks the two game-service buttons on the menu with Robolectric. Each test starts the app with
 * TestApp, signs in through GoogleSignInTest.signIn and taps a button by its label with
 * tapForResult. A signed-in tap must start the leaderboard or achievements screen for a result and
 * show no dialog. A sign-in given -1 must start nothing and instead show an error dialog whose
 * text begins with the game_services_error message for code 4.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.GoogleSignInTest;
import com.eldenia.minwords.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;

import app.TestApp;

@RunWith(RobolectricTestRunner.class)
public class GamesButtonsTest {

    @Test
    public void signedInRecordsAndRewardsOpenTheLeaderboardAndAchievements() {
        MainActivity activity = TestApp.start();
        GoogleSignInTest.signIn(activity, 3600);
        ShadowActivity.IntentForResult records = GoogleSignInTest.tapForResult(activity, "РЕКОРДЫ");
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", records.intent.getAction());
        // Both buttons use the same request code, so only the intent action tells the two screens
        // apart.
        assertEquals(5001, records.requestCode);
        ShadowActivity.IntentForResult rewards = GoogleSignInTest.tapForResult(activity, "НАГРАДЫ");
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", rewards.intent.getAction());
        assertEquals(5001, rewards.requestCode);
        // On the signed-in path no dialog may be shown at all, so the latest dialog is still null
        // after both taps.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusedGamesScreenShowsTheGamesErrorDialog() {
        MainActivity activity = TestApp.start();
        // The games service refuses a sign-in that has expired ("sign-in required", 4).
        GoogleSignInTest.signIn(activity, -1);
        for (String button : new String[] {"РЕКОРДЫ", "НАГРАДЫ"}) {
            // tapForResult gives null when the tap started no activity for a result, which is the
            // refused case here.
            assertNull(GoogleSignInTest.tapForResult(activity, button));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            // The resource is formatted with code 4 and an empty detail, then trimmed, so only its
            // fixed leading part is checked and any detail the app appends still passes.
            assertTrue(message, message.startsWith(activity.getString(R.string.game_services_error, 4, "").trim()));
            // Dismissing before the next loop turn means that button's check looks at a dialog its
            // own tap opened.
            dialog.dismiss();
        }
    }
}
