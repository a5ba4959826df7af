/*
 * Calls the MREC view handler's show twice on a bare Robolectric activity: first with no request
 * callbacks set on Appodeal.h_3, then with one. After each call it checks the event log and the
 * request-start map. With no ad network to reach, both calls log a load start followed by a load
 * failure.
 */
package app.ads.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appodeal.ads.AdType;
import com.appodeal.ads.Appodeal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The MREC facade's load through the ad SDK's loader, which has no ad network to reach. */
@RunWith(RobolectricTestRunner.class)
public class MrecFacadeTest {

    @After
    public void tearDown() {
        // Appodeal.h_3 is reached through the class, so without this reset the callback set in the
        // test would stay in place for later tests in the same JVM.
        Appodeal.h_3.requestCallbacks = null;
    }

    @Test
    public void showReportsTheLoadStartAndTheFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int mrec = AdType.Mrec.getNotifyType();
        List<String> starts = new ArrayList<>();
        List<String> log = MrecFacade.getService().eventLogger.entries;
        // The log and the request-start map are shared, so both are emptied before the first show
        // to keep only this test's entries.
        log.clear();
        Appodeal.h_3.requestStarts.clear();

        // Without request callbacks the start is only logged.
        MrecFacade.getViewHandler().show(activity, AdViewType.VIEW);
        assertFalse(Appodeal.h_3.requestStarts.containsKey(mrec));
        assertEquals(Arrays.asList("Load Start: banner_mrec", "Load Failed: banner_mrec (no ad network)"), log);

        log.clear();
        // The callback joins adType and placement with a space, so the expected entry is the MREC
        // notify type number followed by " banner_mrec".
        Appodeal.h_3.requestCallbacks = (adType, placement, network) -> starts.add(adType + " " + placement);
        MrecFacade.getViewHandler().show(activity, AdViewType.VIEW);
        assertEquals(Arrays.asList(mrec + " banner_mrec"), starts);
        assertTrue(Appodeal.h_3.requestStarts.containsKey(mrec));
        assertEquals(Arrays.asList("Load Start: banner_mrec", "Load Failed: banner_mrec (no ad network)"), log);
    }
}
