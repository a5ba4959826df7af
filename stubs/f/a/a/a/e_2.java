// Stand-in for the billing library's set-up-finished listener.
package f.a.a.a;

public interface e_2 {
    void a(g_2 billingResult);
}
