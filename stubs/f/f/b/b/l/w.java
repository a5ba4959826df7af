// Stand-in for a Play services task's success-listener entry: hands a successful task's result to
// the listener on its executor.
package f.f.b.b.l;

import java.util.concurrent.Executor;

public class w<T> extends TaskListener<T> {
    private final f_2<? super T> listener;

    public w(Executor executor, f_2<? super T> listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    void onComplete(i_2<T> task) {
        if (task.k()) {
            listener.onSuccess(task.h());
        }
    }
}
