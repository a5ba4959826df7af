// Stand-in for the billing library's product-details request: the store's products of the asked
// type and ids go to the listener on the main thread.
package f.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class q implements Callable<Void> {
    private final d_2 client;
    private final String type;
    private final List<x> skus;
    private final m listener;

    public q(d_2 client, String type, List<x> skus, m listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<SkuDetails> found = new ArrayList<>();
        for (x entry : skus) {
            for (SkuDetails details : client.storeProducts) {
                if (details.getSku().equals(entry.sku) && details.getType().equals(type))
                    found.add(details);
            }
        }
        client.mainHandler.post(() -> listener.a(v.k, found));
        return null;
    }
}
