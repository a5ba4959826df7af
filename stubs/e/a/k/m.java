// Stand-in for the Play services and Firebase helpers this app calls: only those members (the
// app's own helpers are in app.util.GameUtils).
package e.a.k;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import f.f.b.b.l.i_2;
import f.f.b.b.l.j_2;
import f.f.b.c.a.a.r;

import java.util.Objects;
import java.util.concurrent.Executor;

public class m {
    // The Play update component, made once (StartupTask).
    public static r z;

    public static void O(Object value) {
        Objects.requireNonNull(value);
    }

    public static void P(Object value, String message) {
        Objects.requireNonNull(value, message);
    }

    // The account signed in on this app, or null.
    public static GoogleSignInAccount r0(Context context) {
        return f.f.b.b.a.a.d.c.o.b(context).b;
    }

    // A task completed with the result.
    public static <T> i_2<T> n0(T result) {
        j_2<T> source = new j_2<>();
        source.setResult(result);
        return source.a;
    }

    // A task failed with the exception.
    public static <T> i_2<T> m0(Exception exception) {
        j_2<T> source = new j_2<>();
        source.setException(exception);
        return source.a;
    }

    // The exception of a failed status.
    public static f.f.b.b.c.i.b p0(Status status) {
        return new f.f.b.b.c.i.b(status);
    }

    public static boolean i0(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void D(Executor executor, Runnable task) {
        executor.execute(task);
    }

    public static <T> void K0(T instance, Class<T> type) {
        if (instance == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
