// Stand-in for the Firebase app: only the members this app calls.
package f.f.d;

import f.f.d.u.n;

import java.util.HashMap;
import java.util.Map;

public class b {
    private static final b app = new b();

    public final Components d = new Components();

    public static b b() {
        return app;
    }

    // Checks the app is usable; this stand-in app always is.
    public void a() {
    }

    // The app's components by type.
    public static final class Components {
        private final Map<Class<?>, Object> byType = new HashMap<>();

        Components() {
            byType.put(n.class, new n());
        }

        public <T> T a(Class<T> type) {
            return type.cast(byType.get(type));
        }
    }
}
