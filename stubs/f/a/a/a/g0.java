// Stand-in for the billing library's acknowledge time-out: the app's listener has nothing to be told.
package f.a.a.a;

public class g0 implements Runnable {
    public g0(b listener) {
    }

    @Override
    public void run() {
        f.f.b.b.h.j.a.b("BillingClient", "Acknowledging a purchase timed out.");
    }
}
