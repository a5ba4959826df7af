package app.dialog.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.SkuDetails;
import com.eldenia.miniwords.R;
import com.eldenia.minwords.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.TestApp;
import app.game.board.BonusTile;
import app.game.board.KeyButton;
import app.game.board.LevelStarView;
import app.game.screen.GameScreen;
import app.game.screen.LevelScreen;
import f.a.a.a.d_2;

/** Buying tips from the tips dialog: the purchase flow starts only for a product the store listed. */
@RunWith(RobolectricTestRunner.class)
public class BuyTipsActionTest {
    static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view))
            found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** From the menu through the level screen into level 1's game. */
    public static GameScreen openGame(MainActivity activity) {
        for (KeyButton button : find(activity.scene.contentLayout, KeyButton.class, new ArrayList<>())) {
            if (button.getText().equals("ИГРАТЬ"))
                TestApp.tap(button);
        }
        TestApp.waitUntil(() -> activity.scene instanceof LevelScreen);
        TestApp.idle(100);
        TestApp.tap(find(activity.scene.contentLayout, LevelStarView.class, new ArrayList<>()).get(0));
        TestApp.waitUntil(() -> activity.scene instanceof GameScreen);
        return (GameScreen) activity.scene;
    }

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
        TestApp.waitUntil(() -> activity.billingClient.skuDetailsMap.containsKey("buy_tips_100"));

        openGame(activity);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("s10", 0).commit();
        TestApp.tap(((GameScreen) activity.scene).tipsButton);
        for (BonusTile row : find(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_background),
                BonusTile.class, new ArrayList<>())) {
            if (row.text.startsWith("Купить"))
                TestApp.tap(row);
        }

        assertEquals(List.of("buy_tips_100"), client.launchedSkus);
        // The flow opened, but no one paid.
        assertTrue(client.storePurchases.isEmpty());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("s10", 5));
    }
}
