// Stand-in for Firebase remote config: it keeps the defaults it is given; a fetch (p.k_2) and an
// activation (b) hand over the values its backend holds; the getters read activated values before
// defaults.
package f.f.d.u;

import f.f.d.u.p.ConfigStorage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class f_2 {
    // Its work is in memory, so it runs on the calling thread.
    public final Executor b = Runnable::run;
    public final ConfigStorage c_3 = new ConfigStorage();  // fetched
    public final ConfigStorage d = new ConfigStorage();  // activated
    public final f.f.d.u.p.k_2 f_4 = new f.f.d.u.p.k_2(c_3, b);
    k_2 settings;
    private Map<String, Object> defaults = new HashMap<>();

    public void d(Map<String, Object> defaults) {
        this.defaults = new HashMap<>(defaults);
    }

    public long b(String key) {
        Object value = value(key);
        return value == null ? 0L : Long.parseLong(String.valueOf(value));
    }

    public boolean a(String key) {
        return Boolean.parseBoolean(String.valueOf(value(key)));
    }

    private Object value(String key) {
        f.f.d.u.p.f_2 activated = d.b().h();
        return activated != null && activated.values.containsKey(key) ? activated.values.get(key) : defaults.get(key);
    }
}
