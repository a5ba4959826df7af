// Stand-in for a Play Core request: it has the store's answer and hands it to a success listener
// on the listener's executor.
package f.f.b.c.a.h;

import java.util.concurrent.Executor;

public class o<T> {
    private final T result;

    public o(T result) {
        this.result = result;
    }

    public void c(Executor executor, b<? super T> listener) {
        executor.execute(() -> listener.onSuccess(result));
    }
}
