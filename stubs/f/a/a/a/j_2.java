// Stand-in for the billing library's purchase: only the members this app calls.
package f.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class j_2 {
    public final JSONObject c;

    public j_2(String json) throws JSONException {
        c = new JSONObject(json);
    }

    // product id
    public String b() {
        return c.optString("productId");
    }

    // purchase token
    public String a() {
        return c.optString("purchaseToken");
    }

    // Purchases result: the app reads only the list.
    public static class a {
        public final List<j_2> a;

        public a(g_2 billingResult, List<j_2> purchases) {
            a = purchases;
        }
    }
}
