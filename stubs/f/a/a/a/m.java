// Stand-in for the billing library's product-details listener.
package f.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface m {
    void a(g_2 billingResult, List<SkuDetails> skuDetails);
}
