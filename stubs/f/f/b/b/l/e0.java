// Stand-in for the Play services argument check this app calls.
package f.f.b.b.l;

import java.util.Objects;
import java.util.concurrent.Executor;

public class e0 {
    public static void a(Executor executor) {
        Objects.requireNonNull(executor, "Executor must not be null");
    }
}
