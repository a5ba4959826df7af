// Stand-in for the Firebase remote config's end of a fetch: a successful fetch ends in an empty
// result.
package f.f.d.u;

import e.a.k.m;

import f.f.b.b.l.Continuation;

public class c {
    public static final Continuation<Object, Void> a = task -> m.n0(null);
}
