// Stand-in for a listener waiting on a Play services task: it runs on its executor once the task
// has completed. One bound to an activity (d0.a) no longer runs once that activity is destroyed.
package f.f.b.b.l;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class TaskListener<T> {
    private final Executor executor;
    Activity activity;

    TaskListener(Executor executor) {
        this.executor = executor;
    }

    final void post(i_2<T> task) {
        executor.execute(() -> {
            if (activity == null || !activity.isDestroyed()) {
                onComplete(task);
            }
        });
    }

    abstract void onComplete(i_2<T> task);
}
