/*
 * Tests start-up services. One test checks that the activity reaches the menu under Robolectric's
 * receiver export-flag check. Another checks that remote configuration values put in before start
 * reach AdConfig after the fetch, with defaults kept for the keys not given. A third checks that
 * the update flow starts for a result only when the update availability calls for it. @After puts
 * the shared static state back, since static fields outlive each test.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.eldenia.minwords.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.TestApp;
import app.core.AdConfig;
import app.game.screen.MenuScreen;
import e.a.k.m;
import f.f.d.u.p.k_2;

@RunWith(RobolectricTestRunner.class)
public class StartupServicesTest {

    @After
    public void resetServices() {
        // Clears the remote values, sets the update availability back to 1 when that object
        // exists, restores AdConfig to 120000 ms delays with both ad networks disabled, and drops
        // the system property.
        k_2.backend.clear();
        if (m.z != null) {
            m.z.f_4.a().availability = 1;
        }
        AdConfig.showDelay1 = 120000;
        AdConfig.showDelay2 = 120000;
        AdConfig.myTargetDisabled = true;
        AdConfig.appodealDisabled = true;
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    @Test
    public void startReachesTheMenuWhenReceiversMustSayWhetherTheyAreExported() {
        // With this property set, Robolectric checks that receiver registrations state whether
        // they are exported; reaching MenuScreen means start-up passed that check.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        assertTrue(TestApp.start().scene instanceof MenuScreen);
    }

    @Test
    public void remoteValuesReachAdConfigAfterTheFetchAndDefaultsFillTheRest() {
        // Remote values are given as strings; keys not put keep their defaults, as the assertions
        // on showDelay2 and myTargetDisabled show.
        k_2.backend.put("AD_SHOW_DELAY_1", "5000");
        k_2.backend.put("APPODEAL_DISABLED", "false");
        TestApp.start();
        // The fetch finishes after start returns, so the test waits for the new delay before
        // checking the other values.
        TestApp.waitUntil(() -> AdConfig.showDelay1 == 5000);
        assertFalse(AdConfig.appodealDisabled);
        assertEquals(120000, AdConfig.showDelay2);
        assertTrue(AdConfig.myTargetDisabled);
    }

    @Test
    public void updateAndReviewFlowsStartOnlyWhenTheStoreOffersThem() {
        MainActivity activity = TestApp.start();
        TestApp.idle(100);
        // With the default availability no activity is started for a result at start-up.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // An available update (2) starts the update flow at start-up, not on resume.
        activity.appUpdateManager.availability = 2;
        // The restarted activity sees the availability set through the first activity's manager,
        // and start-up launches the flow.
        MainActivity again = TestApp.restart();
        TestApp.idle(100);
        ShadowActivity.IntentForResult update = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(7001, update.requestCode);
        // A pause and resume cycle with availability 2 must launch nothing more.
        TestApp.controller.pause().resume();
        TestApp.idle(100);
        assertNull(shadowOf(again).getNextStartedActivityForResult());

        // An update in progress (3) is resumed on resume.
        again.appUpdateManager.availability = 3;
        TestApp.controller.pause().resume();
        TestApp.idle(100);
        // With availability 3, resume alone starts the flow, using the same request code as at
        // start-up.
        assertEquals(7001, shadowOf(again).getNextStartedActivityForResult().requestCode);
    }
}
