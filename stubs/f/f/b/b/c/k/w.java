// Stand-in for the listener that turns a pending sign-in result into the outcome of a task: the
// account on success, else the status's exception.
package f.f.b.b.c.k;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import f.f.b.b.a.a.d.a;
import f.f.b.b.c.i.h_2;
import f.f.b.b.l.j_2;

public class w implements Runnable {
    private final h_2<f.f.b.b.a.a.d.b> pending;
    private final j_2<GoogleSignInAccount> source;
    private final a.b resultConverter;
    private final k_2.b statusConverter;

    public w(h_2<f.f.b.b.a.a.d.b> pending, j_2<GoogleSignInAccount> source, a.b resultConverter,
            k_2.b statusConverter) {
        this.pending = pending;
        this.source = source;
        this.resultConverter = resultConverter;
        this.statusConverter = statusConverter;
    }

    @Override
    public void run() {
        f.f.b.b.a.a.d.b result = pending.result();
        if (result.a.k0()) {
            source.setResult(resultConverter.a(result));
        } else {
            source.setException(statusConverter.a(result.a));
        }
    }
}
