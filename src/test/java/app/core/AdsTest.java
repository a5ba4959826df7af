package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;
import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.TestApp;
import app.dialog.actions.WatchVideoAction;
import app.game.board.BonusTile;
import app.game.screen.GameScreen;
import app.util.GameUtils;

/** Interstitials between levels and the rewarded video of the tips dialog, through the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;
    private int showDelay1;

    @Before
    public void setUp() {
        // A new process starts with these; other tests in this JVM may have changed them.
        InterstitialManager.firstCall = true;
        InterstitialManager.adsDisabled = false;
        activity = TestApp.start();
        showDelay1 = AdConfig.showDelay1;
    }

    @After
    public void tearDown() {
        InterstitialManager.adsDisabled = false;
        AdConfig.showDelay1 = showDelay1;
    }

    @Test
    public void levelChangesShowAnInterstitialOnlyWhenDue() throws InterruptedException {
        // The pacing runs on the wall clock; a short delay as the remote config could set it.
        AdConfig.showDelay1 = 6000;
        GameScreen screen = openLevel(9);
        Appodeal.load(Appodeal.INTERSTITIAL, 0, null);

        // The first change never shows an ad, nor does one within the delay.
        screen = minus(screen, 8);
        screen = minus(screen, 7);
        assertTrue(Appodeal.isLoaded(Appodeal.INTERSTITIAL));

        // Half the delay after the first change an ad is due, but none shows while ads are off.
        Thread.sleep(AdConfig.showDelay1 / 2 + 100);
        InterstitialManager.adsDisabled = true;
        screen = minus(screen, 6);
        assertTrue(Appodeal.isLoaded(Appodeal.INTERSTITIAL));

        // With ads on it shows, and the level changes once.
        InterstitialManager.adsDisabled = false;
        screen = minus(screen, 5);
        assertFalse(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        // The fallback task runs the change again after 1 s.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            TestApp.idle(16);
        }
        assertSame(screen, activity.scene);

        // Right after an ad the next change shows none.
        Appodeal.load(Appodeal.INTERSTITIAL, 0, null);
        minus(screen, 4);
        assertTrue(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
    }

    @Test
    public void watchingAVideoAddsItsRewardAsTips() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("s10", 0).commit();
        GameScreen screen = openLevel(1);
        Appodeal.load(Appodeal.REWARDED_VIDEO, 3, "tips");

        TestApp.tap(screen.tipsButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.tap(TestApp.views(dialog.findViewById(R.id.dialog_background), BonusTile.class).stream()
                .filter(tile -> tile.text.equals("Посмотреть Видео")).findFirst().get());
        TestApp.idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(3, GameUtils.getTipsCount(activity));
        assertEquals("Добавлено 3 подсказки", ShadowToast.getTextOfLatestToast());

        // The message agrees with the number.
        watchVideo(1);
        assertEquals("Добавлена 1 подсказка", ShadowToast.getTextOfLatestToast());
        watchVideo(5);
        assertEquals("Добавлено 5 подсказок", ShadowToast.getTextOfLatestToast());
        assertEquals(9, GameUtils.getTipsCount(activity));

        // With ads off the video is not shown.
        InterstitialManager.adsDisabled = true;
        watchVideo(2);
        assertEquals(9, GameUtils.getTipsCount(activity));
        assertTrue(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO));
    }

    private void watchVideo(int reward) {
        Appodeal.load(Appodeal.REWARDED_VIDEO, reward, "tips");
        new WatchVideoAction(activity, new Dialog(activity)).onTileClick(null);
        TestApp.idle(100);
    }

    private GameScreen openLevel(int number) {
        GameUtils.loadLevels(activity);
        new GameScreen(activity, GameUtils.levels.get(number - 1)).show();
        return waitForLevel(number);
    }

    private GameScreen minus(GameScreen screen, int expectedLevel) {
        TestApp.tap(screen.nextLevelButton.minusButton);
        return waitForLevel(expectedLevel);
    }

    private GameScreen waitForLevel(int number) {
        TestApp.waitUntil(() -> activity.scene instanceof GameScreen
                && ((GameScreen) activity.scene).level.level == number
                && ((GameScreen) activity.scene).nextLevelButton.getWidth() > 0);
        return (GameScreen) activity.scene;
    }
}
