// Stand-in for a Play services task's complete-listener entry: hands the completed task to the
// listener on its executor.
package f.f.b.b.l;

import java.util.concurrent.Executor;

public class s<T> extends TaskListener<T> {
    private final d_2<T> listener;

    public s(Executor executor, d_2<T> listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    void onComplete(i_2<T> task) {
        listener.a(task);
    }
}
