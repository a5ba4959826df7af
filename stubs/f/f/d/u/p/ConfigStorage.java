// Stand-in for a Firebase remote config storage (fetched or activated): its container, handed out
// as a completed task (none yet: null).
package f.f.d.u.p;

import e.a.k.m;

import f.f.b.b.l.i_2;

public class ConfigStorage {
    private volatile f_2 container;

    public i_2<f_2> b() {
        return m.n0(container);
    }

    public i_2<f_2> put(f_2 container) {
        this.container = container;
        return b();
    }
}
