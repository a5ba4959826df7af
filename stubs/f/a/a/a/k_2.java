// Stand-in for the billing library's purchases-updated listener.
package f.a.a.a;

import java.util.List;

public interface k_2 {
    void a(g_2 billingResult, List<j_2> purchases);
}
