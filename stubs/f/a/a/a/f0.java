// Stand-in for the billing library's acknowledge request: the store marks the purchase with the
// token acknowledged.
package f.a.a.a;

import org.json.JSONException;

import java.util.concurrent.Callable;

public class f0 implements Callable<Void> {
    private final d_2 client;
    private final a params;

    // The app's acknowledge listener has nothing to be told.
    public f0(d_2 client, a params, b listener) {
        this.client = client;
        this.params = params;
    }

    @Override
    public Void call() throws JSONException {
        for (j_2 purchase : client.storePurchases) {
            if (params.a.equals(purchase.a()))
                purchase.c.put("acknowledged", true);
        }
        return null;
    }
}
