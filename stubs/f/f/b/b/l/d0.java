// Stand-in for the Play services task implementation: it completes once, with a result or an
// exception; the listeners queued on b_3 are handed the task once it has completed and q() runs
// (completing runs q() too).
package f.f.b.b.l;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes once with a result or an exception, then hands itself to each queued listener; a
 * listener added after completion runs at once, since add() calls q() again. A continuation's task
 * is chained through a new d0 that completes with the inner task's outcome.
 */
public class d0<T> extends i_2<T> {
    public final Queue<T> b_3 = new Queue<>();
    private boolean complete;
    private T result;
    private Exception exception;

    synchronized void complete(T result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.exception = exception;
        complete = true;
        q();
    }

    public synchronized void q() {
        if (complete) {
            b_3.flush(this);
        }
    }

    @Override
    public synchronized boolean k() {
        return complete && exception == null;
    }

    @Override
    public synchronized T h() {
        // Unlike Play services, whose getResult throws IllegalStateException before completion and
        // RuntimeExecutionException on failure, this returns null before completion and wraps a
        // failure in IllegalStateException.
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    @Override
    public synchronized <X extends Throwable> T i(Class<X> failureType) throws X {
        if (failureType.isInstance(exception)) {
            throw failureType.cast(exception);
        }
        return h();
    }

    @Override
    public <R> i_2<R> f(Executor executor, Continuation<? super T, R> continuation) {
        return then(executor, continuation, false);
    }

    @Override
    public <R> i_2<R> l(Continuation<? super T, R> continuation) {
        return then(k_2.a, continuation, true);
    }

    private <R> i_2<R> then(Executor executor, Continuation<? super T, R> continuation, boolean onlyOnSuccess) {
        d0<R> next = new d0<>();
        add(new TaskListener<T>(executor) {
            @Override
            void onComplete(i_2<T> task) {
                if (onlyOnSuccess && exception != null) {
                    next.complete(null, exception);
                    return;
                }
                d0<R> inner = (d0<R>) continuation.then(task);
                inner.add(new TaskListener<R>(Runnable::run) {
                    @Override
                    void onComplete(i_2<R> done) {
                        next.complete(inner.result, inner.exception);
                    }
                });
            }
        });
        return next;
    }

    @Override
    public i_2<T> addOnSuccessListener(Activity activity, f_2<? super T> listener) {
        w<T> entry = new w<>(k_2.a, listener);
        a.k(activity).l(entry);
        add(entry);
        return this;
    }

    @Override
    public i_2<T> addOnFailureListener(Activity activity, e_2 listener) {
        TaskListener<T> entry = new TaskListener<T>(k_2.a) {
            @Override
            void onComplete(i_2<T> task) {
                if (exception != null) {
                    listener.a(exception);
                }
            }
        };
        a.k(activity).l(entry);
        add(entry);
        return this;
    }

    private void add(TaskListener<T> listener) {
        b_3.b(listener);
        q();
    }

    // The listeners waiting for the task to complete.
    public static final class Queue<T> {
        private final List<TaskListener<T>> waiting = new ArrayList<>();

        public synchronized void b(TaskListener<T> listener) {
            waiting.add(listener);
        }

        synchronized void flush(i_2<T> task) {
            for (TaskListener<T> listener : waiting) {
                listener.post(task);
            }
            waiting.clear();
        }
    }

    // Binds listeners to an activity: they no longer run once it is destroyed.
    public static final class a {
        private final Activity activity;

        private a(Activity activity) {
            this.activity = activity;
        }

        public static a k(Activity activity) {
            return new a(activity);
        }

        public void l(TaskListener<?> listener) {
            listener.activity = activity;
        }
    }
}
