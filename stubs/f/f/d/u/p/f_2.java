// Stand-in for a Firebase remote config container: the values of one fetch.
package f.f.d.u.p;

import java.util.Map;

public class f_2 {
    public final Map<String, Object> values;

    public f_2(Map<String, Object> values) {
        this.values = values;
    }
}
