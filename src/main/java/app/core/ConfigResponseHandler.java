/*
 * Billing callback that stores each returned SkuDetails in billingManager.skuDetailsMap under its
 * SKU.
 */
package app.core;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class ConfigResponseHandler implements f.a.a.a.m {
    public final BillingManager billingManager;

    public ConfigResponseHandler(final BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void a(final f.a.a.a.g_2 result, final List<SkuDetails> details) {
        // Only a result code of 0 with a non-null list is used; otherwise the map is left as it
        // is. A repeated SKU replaces the earlier entry.
        if (result.a == 0 && details != null) {
            for (final SkuDetails skuDetails : details) {
                billingManager.skuDetailsMap.put(skuDetails.getSku(), skuDetails);
            }
        }
    }
}
