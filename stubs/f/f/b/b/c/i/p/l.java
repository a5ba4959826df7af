// Stand-in for the Play services pending result wrapper: only the members this app calls.
package f.f.b.b.c.i.p;

import com.google.android.gms.common.api.internal.BasePendingResult;

import f.f.b.b.c.i.h_2;

public class l<R> extends h_2<R> {
    private final BasePendingResult<R> pending;

    public l(BasePendingResult<R> pending) {
        this.pending = pending;
    }

    @Override
    public void b(Runnable listener) {
        pending.addListener(listener);
    }

    @Override
    public R result() {
        return pending.getResult();
    }
}
