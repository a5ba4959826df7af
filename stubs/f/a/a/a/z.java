// Stand-in for the billing library's broadcast manager: holds the receiver of the store's purchase
// updates. Only the members this app uses.
package f.a.a.a;

import android.content.Context;

public class z {
    public final Context a_5;
    public final y b;
    final k_2 purchasesUpdatedListener;

    z(Context context, k_2 purchasesUpdatedListener) {
        a_5 = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        b = new y(this);
    }

    // Stops listening for the store's purchase updates.
    public void a() {
        if (b.b) {
            a_5.unregisterReceiver(b);
            b.b = false;
        }
    }
}
