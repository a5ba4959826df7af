// Stand-in for the Firebase remote config fetch handler: a fetch copies what the backend holds into
// the fetched storage. The backend answers at once, so every fetch asks it (there is no minimum
// interval to keep).
package f.f.d.u.p;

import f.f.b.b.l.i_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class k_2 {
    // The values the remote config backend holds: none unless a test puts some.
    public static final Map<String, Object> backend = new ConcurrentHashMap<>();

    public final ConfigStorage f_4;
    public final Executor c;

    public k_2(ConfigStorage fetched, Executor executor) {
        f_4 = fetched;
        c = executor;
    }

    public static i_2<f_2> f(k_2 handler, long minimumFetchIntervalSeconds, i_2<? extends f_2> previous) {
        return handler.f_4.put(new f_2(new HashMap<>(backend)));
    }
}
