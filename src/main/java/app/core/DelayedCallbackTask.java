/*
 * Runs a callback on the activity's UI thread after sleeping one second on its own thread; an
 * interrupt cuts the wait short, but the callback still runs.
 */
package app.core;

import com.eldenia.minwords.activity.MainActivity;

import app.game.board.Action;

public final class DelayedCallbackTask implements Runnable {
    public final MainActivity activity;
    public final Action callback;

    public DelayedCallbackTask(MainActivity activity, Action callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // run() executes on a background thread, so the callback is posted to the UI thread
        // instead of called here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.execute();
            }
        });
    }
}
