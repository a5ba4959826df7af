/*
 * Tests the dialog the game's tips button opens once the saved tip count reaches zero, and the
 * rewards its rows grant. The count is stored under "s10", and tips() reads it with a default of
 * 5. openDialog zeroes the count and taps the button, reusing the running game screen or opening
 * level 1 first. It returns each row's first word, with "-off" added for disabled rows. Each
 * reward test taps a row through TestApp.tapRow and drives the result: a permission request, a
 * chooser, the store page or the survey form. It then checks the count, which grows only after a
 * delay and no more than once, or once per twenty hours for sharing.
 */
package app.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.appodeal.ads.Appodeal;
import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.TestApp;
import app.core.InterstitialManager;
import app.game.board.BonusTile;

/** The tips dialog behind the game's "?" badge when no tips are left, and its rewards. */
@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {
    /**
     * The test application's default preferences are the same store the activity writes, so tip
     * counts and flags are read and set here directly.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Set by openGame; openDialog reuses it while its scene is still a GameScreen.
     */
    private MainActivity activity;

    /** Starts the app, plays level 1 and returns the game screen. */
    private GameScreen openGame() {
        activity = TestApp.start();
        return TestApp.openGame(activity);
    }

    /** With no tips left, taps "?" and returns the dialog's rows by their first word. */
    private List<String> openDialog() {
        // commit rather than apply, so the zero count is written before the tap reads it.
        prefs.edit().putInt("s10", 0).commit();
        // A later call reuses the current game screen instead of starting the app again, so one
        // test can open the dialog several times.
        TestApp.tap(((GameScreen) (activity != null && activity.scene instanceof GameScreen ? activity.scene : openGame())).tipsButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> rows = new ArrayList<>();
        for (BonusTile row : TestApp.views(dialog.findViewById(R.id.dialog_background), BonusTile.class)) {
            // For example, a disabled row whose text begins with "Оценить" yields "Оценить-off".
            rows.add(row.text.split(" ")[0] + (row.isEnabled() ? "" : "-off"));
        }
        return rows;
    }

    /**
     * Registers one fake activity for both a bare text/plain intent and an ACTION_SEND text/plain
     * intent, so the app finds a share target. Its package name is what the share test later
     * expects on the share intent.
     */
    private static void installShareApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "ru.ok.android";
        info.activityInfo.name = "ru.ok.android.Share";
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addResolveInfoForIntent(new Intent().setType("text/plain"), info);
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    private int tips() {
        // The default of 5 is what a fresh install reads before any count is saved.
        return prefs.getInt("s10", 5);
    }

    @Test
    public void dialogShowsTheRowsItsConditionsChoose() {
        GameScreen screen = openGame();
        TestApp.tap(screen.tipsButton);
        // The default count still has tips left, so the tap must not open the dialog.
        assertNull("tips left: no dialog", ShadowDialog.getLatestDialog());
        // Offline: rating is turned off; with ads off there is no video row.
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline, which disables the rating
        // row.
        shadowOf(network).setActiveNetworkInfo(null);
        InterstitialManager.adsDisabled = true;
        assertEquals(List.of("Попросить", "Пройти", "Оценить-off", "Купить"), openDialog());

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(network).setActiveNetworkInfo(online);
        InterstitialManager.adsDisabled = false;
        installShareApp();
        // With ads enabled again and a rewarded video loaded, the video row appears in the second
        // list.
        Appodeal.load(Appodeal.REWARDED_VIDEO, 2, "tips");
        // "s13" set to now puts the share row inside its twenty-hour wait, so it shows as "-off".
        // With the two boolean flags set, neither the rating row nor the survey row is listed.
        prefs.edit().putBoolean("s12", true).putBoolean("s56", true)
                .putLong("s13", System.currentTimeMillis()).commit();
        assertEquals(List.of("Попросить", "Посмотреть", "Посоветовать-off", "Купить"), openDialog());
        TestApp.tapRow("Посмотреть");
    }

    @Test
    public void screenshotAsksForStorageThenSharesTheWrittenPicture() {
        openDialog();
        TestApp.tapRow("Попросить");
        ShadowActivity shadow = shadowOf(activity);
        // The first tap must ask for write access to external storage before any picture is made.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Feeding a denial into the callback with the app's request code runs the refusal path,
        // which shows the toast below.
        activity.onRequestPermissionsResult(6001, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Необходимо разрешение, чтобы сохранить скриншот игры.", ShadowToast.getTextOfLatestToast());
        // The only activity started is the permission request itself, and nothing after it shows
        // that no share began.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull("refused: nothing shared", shadow.getNextStartedActivity());

        // The first insert into the shadow resolver gets id 1; registering a stream at that URI
        // captures the bytes the app writes for the screenshot.
        Uri picture = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(picture, written);
        // With the permission granted up front, the second tap skips the request and writes and
        // shares at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openDialog();
        TestApp.tapRow("Попросить");
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(325, chooser.requestCode);
        // The chooser carries the real share intent in EXTRA_INTENT; the picture URI and a store
        // link ending in the package id ride on it.
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picture, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        // A non-empty stream proves the screenshot was actually written.
        assertTrue(written.size() > 0);
    }

    @Test
    public void sharingTheAppGrantsTwoTipsOncePerTwentyHours() {
        installShareApp();
        assertTrue(openDialog().contains("Посоветовать"));
        TestApp.tapRow("Посоветовать");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(325, chooser.requestCode);
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share is aimed at the one app installShareApp registered.
        assertEquals("ru.ok.android", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));

        // The reward is delayed: 4900 ms after the result the count is still 0, and after another
        // 200 ms it is 2, so the grant fires between 4.9 and 5.1 seconds.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        TestApp.idle(4900);
        assertEquals(0, tips());
        TestApp.idle(200);
        assertEquals(2, tips());
        // The badge on the tips button shows the new count as well as the stored value.
        assertEquals(2, ((GameScreen) activity.scene).tipsButton.tipsCount);

        // A second result, with the share time just recorded, falls inside twenty hours and adds
        // nothing.
        activity.onActivityResult(325, Activity.RESULT_OK, null);
        TestApp.idle(6000);
        assertEquals("again within 20 h: nothing", 2, tips());
        // Backdating "s13" by twenty hours plus one second lets the next result count, even a
        // RESULT_CANCELED one: 2 + 2 gives 4.
        prefs.edit().putLong("s13", System.currentTimeMillis() - 20 * 3600000L - 1000).commit();
        activity.onActivityResult(325, Activity.RESULT_CANCELED, null);
        TestApp.idle(6000);
        assertEquals(4, tips());
    }

    @Test
    public void ratingGrantsFiveTipsTheFirstTime() {
        openDialog();
        TestApp.tapRow("Оценить");
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(326, store.requestCode);
        assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                store.intent.getDataString());
        // The rating reward does not depend on the result code either: a cancelled store visit
        // still grants 5 tips after about five seconds, with a toast.
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        TestApp.idle(5100);
        assertEquals(5, tips());
        assertEquals("Подсказок добавлено: 5", ShadowToast.getTextOfLatestToast());

        // A second rating result adds nothing, and the rating row is gone from the next dialog.
        activity.onActivityResult(326, Activity.RESULT_OK, null);
        TestApp.idle(6000);
        assertEquals(5, tips());
        assertFalse(openDialog().contains("Оценить"));
    }

    @Test
    public void surveyChecksTheAgeAndGrantsThreeTipsOnce() {
        openDialog();
        TestApp.tapRow("Пройти");
        AlertDialog survey = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText age = survey.findViewById(R.id.age);
        TextView error = survey.findViewById(R.id.age_validation_message_text);
        View ok = survey.getButton(AlertDialog.BUTTON_POSITIVE);
        // An empty age shows the required-field message and keeps the survey open.
        ok.performClick();
        assertEquals("Обязательно к заполнению", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        for (String wrong : new String[] {"2", "101"}) {
            // The message is cleared each turn so the check sees text set by this click, not the
            // one before.
            error.setText("");
            age.setText(wrong);
            ok.performClick();
            assertEquals("Некорректное значение", error.getText().toString());
        }
        assertTrue(survey.isShowing());
        assertEquals(0, tips());

        // Ages 2 and 101 were rejected and 3 is accepted, so 3 is the lowest valid age.
        age.setText("3");
        ((Spinner) survey.findViewById(R.id.gender)).setSelection(1);
        ok.performClick();
        assertFalse(survey.isShowing());
        // The survey grants 3 tips at once, with no idle wait, and stores the age under "s50".
        assertEquals(3, tips());
        assertEquals(3, prefs.getInt("s50", 0));
        assertEquals(com.appodeal.ads.UserSettings.Gender.MALE.getIntValue(), prefs.getInt("s51", -1));
        assertFalse(openDialog().contains("Пройти"));
    }

    @Test
    public void buyingWithTheStoreUnreachableSaysSo() {
        openDialog();
        // The store connection is not reachable in this test, so buying only shows the toast and
        // leaves the count at zero.
        TestApp.tapRow("Купить");
        assertEquals("Нет доступа к Google Play. Проверьте наличие интернет-соединения и перезапустите игру.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, tips());
    }
}
