// Stand-in for the Play services status converter: only the members this app calls.
package f.f.b.b.c.k;

import com.google.android.gms.common.api.Status;

import e.a.k.m;

public class k_2 {
    public static final b a = new b();

    // Turns a failed status into the exception a task fails with.
    public static final class b {
        public Exception a(Status status) {
            return m.p0(status);
        }
    }
}
