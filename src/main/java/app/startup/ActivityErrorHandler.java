/*
 * Forwards a failed task's exception, with the activity given to the constructor, to
 * MainActivity.showGameServicesError.
 */
package app.startup;

import com.eldenia.minwords.activity.MainActivity;

public class ActivityErrorHandler implements f.f.b.b.l.e_2 {

    public final MainActivity activity;

    public ActivityErrorHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        MainActivity.showGameServicesError(activity, e);
    }
}
