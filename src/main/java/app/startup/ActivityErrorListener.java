/*
 * Failure callback that hands the exception and the stored MainActivity to
 * MainActivity.showGameServicesError and does nothing else with it.
 */
package app.startup;

import com.eldenia.minwords.activity.MainActivity;

public class ActivityErrorListener implements f.f.b.b.l.e_2 {

    public final MainActivity activity;

    public ActivityErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        MainActivity.showGameServicesError(activity, e);
    }
}
