/*
 * Success callback that casts the result to an Intent and passes it, with the stored activity, to
 * MainActivity.startSignInIntent; other result types throw ClassCastException.
 */
package app.startup;

import android.content.Intent;

import com.eldenia.minwords.activity.MainActivity;

public class ActivityIntentHandler implements f.f.b.b.l.f_2 {

    public final MainActivity activity;

    public ActivityIntentHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Intent intent = (Intent) result;
        MainActivity.startSignInIntent(activity, intent);
    }
}
