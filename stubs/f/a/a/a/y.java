// Stand-in for the billing library's receiver of the store's purchase updates: passes the response
// code and the purchases of the broadcast to the app's listener. Only the members this app uses.
package f.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class y extends BroadcastReceiver {
    public boolean b;  // registered
    public final z c;

    y(z manager) {
        c = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<j_2> purchases = null;
        List<String> purchaseData = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        if (purchaseData != null) {
            purchases = new ArrayList<>();
            for (String json : purchaseData) {
                try {
                    purchases.add(new j_2(json));
                } catch (JSONException ex) {
                    f.f.b.b.h.j.a.b("BillingBroadcastManager", "Could not read a purchase: " + ex);
                }
            }
        }
        c.purchasesUpdatedListener.a(new g_2(intent.getIntExtra("RESPONSE_CODE", 6)), purchases);
    }
}
