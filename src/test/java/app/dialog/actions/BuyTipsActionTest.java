/*
 * Checks that tapping the buy row in the tips dialog starts the purchase flow for buy_tips_100
 * once the store has listed it. The app starts with no store, then connectStore supplies a listing
 * of two products. Level 1 is opened with zero tips, and the dialog row whose text starts with
 * Купить is tapped. The list of launched product ids must hold only buy_tips_100, and with no
 * purchase reported back the tips count stays zero.
 */
package app.dialog.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.android.billingclient.api.SkuDetails;
import com.eldenia.minwords.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.TestApp;
import app.game.screen.GameScreen;
import f.a.a.a.d_2;

/** Buying tips from the tips dialog: the purchase flow starts only for a product the store listed. */
@RunWith(RobolectricTestRunner.class)
public class BuyTipsActionTest {
    @Test
    public void buyTipsLaunchesTheFlowForTheListedTips100() throws Exception {
        MainActivity activity = TestApp.start();
        d_2 client = (d_2) activity.billingClient.billingClient;
        // No store on this machine: set-up ended unavailable, nothing listed, nothing bought.
        assertEquals(0, client.a_5);
        assertTrue(activity.billingClient.skuDetailsMap.isEmpty());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("s60", false));

        client.connectStore(List.of(
                new SkuDetails("{\"productId\":\"buy_tips_20\",\"type\":\"inapp\",\"price\":\"$1\"}"),
                new SkuDetails("{\"productId\":\"buy_tips_100\",\"type\":\"inapp\",\"price\":\"$3\"}")), List.of());
        // Waits on the key the dialog buys rather than on the map size, since buy_tips_20 is
        // listed too.
        TestApp.waitUntil(() -> activity.billingClient.skuDetailsMap.containsKey("buy_tips_100"));

        TestApp.openGame(activity);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("s10", 0).commit();
        TestApp.tap(((GameScreen) activity.scene).tipsButton);
        TestApp.tapRow("Купить");

        assertEquals(List.of("buy_tips_100"), client.launchedSkus);
        // The flow opened, but no one paid.
        assertTrue(client.storePurchases.isEmpty());
        // A default of 5 would mean the key had been removed; 0 shows the value set above was left
        // untouched.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("s10", 5));
    }
}
