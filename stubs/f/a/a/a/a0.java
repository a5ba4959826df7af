// Stand-in for the billing library's product-details time-out: the listener is told so.
package f.a.a.a;

public class a0 implements Runnable {
    private final m listener;

    public a0(m listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(v.m, null);
    }
}
