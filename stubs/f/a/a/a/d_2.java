// Stand-in for the billing library's client: only the members this app calls. No store service is
// bound on this machine, so set-up ends unavailable and nothing can be bought; only a test's own
// call (connectStore, reportPurchase) connects it, offers products or reports a purchase.
package f.a.a.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class d_2 extends c {
    public int a_5;  // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public boolean l;  // the connected store can acknowledge purchases
    public final String b = "4.0.0";  // library version told to the store
    public final Context e;
    public final z d;
    public u g;
    public IBinder f_4;  // the bound store service
    public ExecutorService r;

    // What the store offers and holds as bought for this app: empty unless a test fills them.
    public final List<SkuDetails> storeProducts = new CopyOnWriteArrayList<>();
    public final List<j_2> storePurchases = new CopyOnWriteArrayList<>();
    // Products of the purchase flows launched.
    public final List<String> launchedSkus = new ArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    // The app passes null as the first argument; nothing is read from it.
    public d_2(Object unused, Context context, k_2 purchasesUpdatedListener) {
        e = context.getApplicationContext();
        d = new z(e, purchasesUpdatedListener);
    }

    public boolean a() {
        return a_5 == 2;
    }

    // Runs a store request off the main thread; onTimeout (may be null) runs on the main thread when
    // the request has not finished in time. Null when the request can't be started.
    public Future<?> g(Callable<?> request, long timeoutMillis, Runnable onTimeout) {
        if (r == null)
            r = Executors.newCachedThreadPool();
        try {
            Future<?> future = r.submit(request);
            mainHandler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    if (onTimeout != null)
                        onTimeout.run();
                }
            }, timeoutMillis);
            return future;
        } catch (RejectedExecutionException ex) {
            f.f.b.b.h.j.a.b("BillingClient", "Async task throws exception " + ex);
            return null;
        }
    }

    // The result of a request that could not be started.
    public g_2 c() {
        return a_5 == 0 || a_5 == 3 ? v.l : v.j;
    }

    // The store's purchase screen opens; no one can pay on this machine, so no purchase follows.
    @Override
    public g_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!a())
            return v.l;
        for (SkuDetails details : params.zzj())  // zzj(): the flow's products
            launchedSkus.add(details.getSku());
        return v.k;
    }

    // Test-only entry point (the app never calls it): a store answers the bind, offering these
    // products and holding these purchases.
    public void connectStore(List<SkuDetails> products, List<j_2> purchases) {
        storeProducts.addAll(products);
        storePurchases.addAll(purchases);
        g.onServiceConnected(new ComponentName("com.android.vending", "InAppBillingService"), new Binder());
    }

    // Test-only entry point: the buyer paid for this purchase; the store holds it and broadcasts it.
    public void reportPurchase(j_2 purchase) {
        storePurchases.add(purchase);
        e.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST",
                        new ArrayList<>(Collections.singletonList(purchase.c.toString()))));
    }
}
