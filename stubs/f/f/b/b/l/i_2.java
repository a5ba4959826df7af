// Stand-in for the Play services task: only the members this app calls (d0 implements them).
package f.f.b.b.l;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class i_2<T> {
    // The result; a failure of the given type is thrown as it is.
    public abstract <X extends Throwable> T i(Class<X> failureType) throws X;

    // Whether the task has completed successfully.
    public abstract boolean k();

    // The result of a successful task.
    public abstract T h();

    // The task the continuation returns, started on the executor once this task completes.
    public abstract <R> i_2<R> f(Executor executor, Continuation<? super T, R> continuation);

    // As f, on the main thread and only after a success; a failure passes straight on.
    public abstract <R> i_2<R> l(Continuation<? super T, R> continuation);

    public abstract i_2<T> addOnSuccessListener(Activity activity, f_2<? super T> listener);

    public abstract i_2<T> addOnFailureListener(Activity activity, e_2 listener);
}
