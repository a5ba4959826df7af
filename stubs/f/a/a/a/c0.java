// Stand-in for the billing library's consume time-out: the app's listener has nothing to be told.
package f.a.a.a;

public class c0 implements Runnable {
    private final h_2 params;

    public c0(i_2 listener, h_2 params) {
        this.params = params;
    }

    @Override
    public void run() {
        f.f.b.b.h.j.a.b("BillingClient", "Consuming " + params.a + " timed out.");
    }
}
