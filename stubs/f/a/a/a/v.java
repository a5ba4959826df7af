// Stand-in for the billing library's result constants: only those this app reads.
package f.a.a.a;

public class v {
    public static final g_2 c = new g_2(3);  // billing unavailable
    public static final g_2 d = new g_2(5);  // developer error: already connecting
    public static final g_2 f = new g_2(5);  // developer error: bad request
    public static final g_2 j = new g_2(6);  // error
    public static final g_2 k = new g_2(0);  // ok
    public static final g_2 l = new g_2(-1); // service disconnected
    public static final g_2 m = new g_2(-3); // service timeout
}
