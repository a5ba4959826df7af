// Stand-in for the billing library's owned-purchases request: the store's purchases for this app
// (it holds only in-app products).
package f.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class o implements Callable<j_2.a> {
    private final d_2 client;

    public o(d_2 client, String type) {
        this.client = client;
    }

    @Override
    public j_2.a call() {
        return new j_2.a(v.k, new ArrayList<>(client.storePurchases));
    }
}
