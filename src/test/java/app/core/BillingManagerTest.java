/*
 * Starts the app and drives the billing client it holds, cast to d_2. Product listings and owned
 * purchases are supplied with connectStore, and single purchases are fed in with reportPurchase.
 * Each purchase test waits on the main looper for the preference key that purchase sets, then
 * checks the tips count, the client's storePurchases list and the acknowledged flag in the
 * purchase JSON. The other tests send purchase-update broadcasts carrying only a response code and
 * read the toast, or destroy the activity and check what the client and the activity hold
 * afterwards.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.billingclient.api.SkuDetails;
import com.eldenia.minwords.activity.MainActivity;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import app.TestApp;
import app.game.board.LevelStarView;
import app.game.screen.GameScreen;
import app.util.GameUtils;
import f.a.a.a.d_2;
import f.a.a.a.j_2;

/** Billing through the store stand-in: restoring owned products, purchase updates, errors, closing. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Read through the application, so these are the same default preferences the activity writes
     * to, and the test can wait on and check the keys each purchase sets.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private MainActivity activity;
    private d_2 client;

    /**
     * Builds the purchase from JSON with the given product id, token and state, the state written
     * as a bare number. Acknowledged starts false so tests can wait for it to turn true.
     */
    private static j_2 purchase(String sku, String token, int state) throws JSONException {
        return new j_2("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":" + state + ",\"acknowledged\":false}");
    }

    /** Starts the app and lets a store connect that lists two products and holds the owned purchases. */
    private void startConnected(List<j_2> owned) throws JSONException {
        activity = TestApp.start();
        // The activity's billing field is cast to d_2 so the test can call connectStore and
        // reportPurchase on it and read its fields.
        client = (d_2) activity.billingClient.billingClient;
        client.connectStore(List.of(
                new SkuDetails("{\"productId\":\"buy_tips_20\",\"type\":\"inapp\"}"),
                new SkuDetails("{\"productId\":\"all_levels_unlock\",\"type\":\"inapp\"}")), owned);
        // Two products are listed, so a map size of two shows the whole listing has reached the
        // app before the test goes on.
        TestApp.waitUntil(() -> activity.billingClient.skuDetailsMap.size() == 2);
    }

    private void report(j_2 purchase, String expectedKey) {
        client.reportPurchase(purchase);
        // Waits only for the key to exist; the value it holds, and any consumption or
        // acknowledgement, are checked by the caller.
        TestApp.waitUntil(() -> prefs.contains(expectedKey));
    }

    private int tips() {
        // With no stored value the count reads 5, so 25 after one buy_tips_20 pack means 20 were
        // added.
        return prefs.getInt("s10", 5);
    }

    @Test
    public void ownedProductsFoundOnConnectSetTheirPrefs() throws JSONException {
        startConnected(List.of(purchase("bonus_levels_unlock", "t1", 0),
                purchase("disable_ads_plus_hints_accelerator", "t2", 0),
                purchase("all_levels_unlock", "t3", 4)));  // pending: not bought yet

        // The bonus unlock and the ad bundle set s43, s61 and s62 between them. The all-levels
        // purchase has state 4, so it leaves s60 unset and stays out of purchasesMap.
        assertTrue(prefs.getBoolean("s43", false));
        assertTrue(prefs.getBoolean("s61", false));
        assertTrue(prefs.getBoolean("s62", false));
        assertFalse(prefs.getBoolean("s60", false));
        assertEquals(Set.of("bonus_levels_unlock", "disable_ads_plus_hints_accelerator"),
                activity.billingClient.purchasesMap.keySet());
    }

    @Test
    public void tipPacksAddTipsOncePerTokenAndAreConsumed() throws JSONException {
        startConnected(List.of());
        j_2 pack = purchase("buy_tips_20", "t1", 0);
        // Once s64 appears the pack has been handled; the wait on an empty storePurchases then
        // shows the pack left the store's list.
        report(pack, "s64");
        TestApp.waitUntil(() -> client.storePurchases.isEmpty());
        assertEquals(25, tips());

        // The store reports the same purchase again: no more tips, consumed again.
        client.reportPurchase(pack);
        TestApp.waitUntil(() -> client.storePurchases.isEmpty());
        // Same token t1 as before: tips stay at 25, so a repeated report of one token grants
        // nothing.
        assertEquals(25, tips());

        client.reportPurchase(purchase("buy_tips_20", "t2", 0));
        // A new token t2 adds another 20: 25 + 20 = 45.
        TestApp.waitUntil(() -> tips() == 45 && client.storePurchases.isEmpty());
    }

    @Test
    public void unlocksAndBundlesSetTheirPrefsAndAreAcknowledged() throws JSONException {
        startConnected(List.of());
        GameScreen game = TestApp.openGame(activity);
        // Level 1 has not been passed yet, so plus starts off; only the all-levels unlock turns it
        // on here.
        assertFalse(game.nextLevelButton.plusButton.enabled);

        j_2 unlock = purchase("all_levels_unlock", "t1", 0);
        report(unlock, "s60");
        assertTrue(prefs.getBoolean("s60", false));
        assertTrue(game.nextLevelButton.plusButton.enabled);
        // Kept by the store and acknowledged, not consumed.
        TestApp.waitUntil(() -> unlock.c.optBoolean("acknowledged"));
        // Unlike the tip pack, the unlock stays in storePurchases after it is acknowledged.
        assertEquals(List.of(unlock), client.storePurchases);

        report(purchase("disable_ads_plus_hints_accelerator", "t2", 0), "s61");
        // This product sets both s61 and s62 but adds no tips, so the count stays at the default
        // 5.
        assertTrue(prefs.getBoolean("s62", false));
        assertEquals(5, tips());

        j_2 bundle = purchase("disable_ads_plus_hints_accelerator_plus_100_tips", "t3", 0);
        report(bundle, "s63");
        // The bundle adds 100 tips: 5 + 100 = 105.
        assertEquals(105, tips());
        assertEquals(99, game.tipsButton.tipsCount);  // the badge shows at most 99
        // Reporting the same bundle token again leaves 105. No key changes, so a fixed 100 ms idle
        // replaces the wait.
        client.reportPurchase(bundle);
        TestApp.idle(100);
        assertEquals(105, tips());
    }

    @Test
    public void allLevelsPurchaseOnTheLastLevelLeavesPlusOff() throws JSONException {
        // s60 is set before start so that, on the level screen, the last level's button can be
        // tapped.
        prefs.edit().putBoolean("s60", true).commit();
        startConnected(List.of());
        List<LevelStarView> buttons = TestApp.views(TestApp.openLevels(activity).scrollView, LevelStarView.class);
        TestApp.tap(buttons.get(buttons.size() - 1));
        TestApp.waitUntil(() -> activity.scene instanceof GameScreen);
        GameScreen game = (GameScreen) activity.scene;
        // The levels are loaded once the game shows, so their count is the number of the last
        // level.
        assertEquals(GameUtils.levels.size(), game.level.level);

        j_2 unlock = purchase("all_levels_unlock", "t1", 0);
        client.reportPurchase(unlock);
        TestApp.waitUntil(() -> unlock.c.optBoolean("acknowledged"));
        // Even with all levels bought, plus stays off on the last level, and tapping it keeps the
        // same scene.
        assertFalse(game.nextLevelButton.plusButton.enabled);
        TestApp.tap(game.nextLevelButton.plusButton);
        assertEquals(game, activity.scene);
    }

    @Test
    public void errorCodesShowTheirMessages() {
        activity = TestApp.start();
        // Each row pairs a response code with the toast text the app must show for it.
        String[][] messages = {{"-1", "Отсутствует соединение с Google Play"},
                {"-3", "Таймаут соединения с Google Play"}, {"2", "Отсутствует интернет соединение"},
                {"3", "Внутренние покупки не доступны на устройстве"}, {"6", "Фатальная ошибка Google Play"}};
        for (String[] message : messages) {
            // The broadcast carries only a response code and no purchases, so only the error
            // handling runs.
            activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                    .putExtra("RESPONSE_CODE", Integer.parseInt(message[0])));
            // 10 ms of looper time lets the receiver run and post its toast before the toast is
            // read.
            TestApp.idle(10);
            assertEquals(message[1], ShadowToast.getTextOfLatestToast());
        }
        // The buyer backing out (1) says nothing.
        int shown = ShadowToast.shownToastCount();
        activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 1));
        TestApp.idle(10);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void onDestroyClosesTheClient() throws JSONException {
        startConnected(List.of());
        // The executor is kept before destroy because r is expected to be null afterwards.
        ExecutorService executor = client.r;
        TestApp.controller.pause().stop().destroy();

        // After destroy the test expects a_5 to be 3, the executor shut down, one service
        // connection unbound and d.b no longer registered as a receiver.
        assertEquals(3, client.a_5);
        assertTrue(executor.isShutdown());
        assertNull(client.r);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size() == 1);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver == client.d.b));
        // The activity drops its own reference to the client as well.
        assertNull(activity.billingClient.billingClient);
    }
}
