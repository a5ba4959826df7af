// Stand-in for the billing library's consume request: the store drops the purchase with the token.
package f.a.a.a;

import java.util.concurrent.Callable;

public class b0 implements Callable<Void> {
    private final d_2 client;
    private final h_2 params;

    // The app's consume listener has nothing to be told.
    public b0(d_2 client, h_2 params, i_2 listener) {
        this.client = client;
        this.params = params;
    }

    @Override
    public Void call() {
        client.storePurchases.removeIf(purchase -> params.a.equals(purchase.a()));
        return null;
    }
}
