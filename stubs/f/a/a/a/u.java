// Stand-in for the billing library's connection to the store service: only the members this app uses.
package f.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class u implements ServiceConnection {
    public final Object a_5 = new Object();  // lock
    public e_2 c_3;  // told when the store connects; cleared when the client is closed
    public boolean b;  // the client was closed: a later connection is ignored
    private final d_2 client;

    public u(d_2 client, e_2 setupListener) {
        this.client = client;
        c_3 = setupListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        e_2 listener;
        synchronized (a_5) {
            if (b)
                return;
            client.f_4 = service;
            client.a_5 = 2;
            client.l = true;
            listener = c_3;
        }
        f.f.b.b.h.j.a.a("BillingClient", "Billing service connected.");
        if (listener != null)
            listener.a(v.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        f.f.b.b.h.j.a.b("BillingClient", "Billing service disconnected.");
        client.f_4 = null;
        client.a_5 = 0;
    }
}
