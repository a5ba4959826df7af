// Stand-in for the Play update component: it holds the app's one update manager.
package f.f.b.c.a.a;

public class r {
    public final Provider f_4 = new Provider();

    public r(g_2 contextModule) {
    }

    public static final class Provider {
        private final b manager = new b();

        public b a() {
            return manager;
        }
    }
}
