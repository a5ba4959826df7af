package app.startup;

import android.content.IntentSender;

import com.eldenia.minwords.activity.MainActivity;
import app.util.GameUtils;


/**
 * Success callback for the update info request. It starts the flow through
 * activity.appUpdateManager, so that field must be set before this runs.
 */
public class ActivityUpdateListener implements f.f.b.c.a.h.b {

    public final MainActivity activity;

    public ActivityUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        f.f.b.c.a.a.a updateInfo = (f.f.b.c.a.a.a) result;
        // Start the update flow when an update is available and allowed.
        if (updateInfo.j() == 2 && updateInfo.h(f.f.b.c.a.a.c.a(1)) != null) {
            try {
                activity.appUpdateManager.b(updateInfo, 1, activity, 7001);
            } catch (IntentSender.SendIntentException e) {
                GameUtils.logError(e);
            }
        }
    }
}
