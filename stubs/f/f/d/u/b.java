// Stand-in for the Firebase remote config activation: the fetched values become the active ones,
// unless they already are.
package f.f.d.u;

import e.a.k.m;

import f.f.b.b.l.Continuation;
import f.f.b.b.l.i_2;

public class b implements Continuation<Void, Boolean> {
    private final f_2 remoteConfig;
    private final i_2<f.f.d.u.p.f_2> fetched;
    private final i_2<f.f.d.u.p.f_2> activated;

    public b(f_2 remoteConfig, i_2<f.f.d.u.p.f_2> fetched, i_2<f.f.d.u.p.f_2> activated) {
        this.remoteConfig = remoteConfig;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public i_2<Boolean> then(i_2<? extends Void> task) {
        f.f.d.u.p.f_2 values = fetched.h();
        if (values == null || values == activated.h()) {
            return m.n0(false);
        }
        remoteConfig.d.put(values);
        return m.n0(true);
    }
}
