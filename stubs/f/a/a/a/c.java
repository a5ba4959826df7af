// Stand-in for the billing library's client type: only the member this app calls.
package f.a.a.a;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;

public abstract class c {
    public abstract g_2 launchBillingFlow(Activity activity, BillingFlowParams params);
}
