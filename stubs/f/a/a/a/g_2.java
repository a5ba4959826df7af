// Stand-in for the billing library's billing result: only the member this app reads.
package f.a.a.a;

public class g_2 {
    public final int a;

    public g_2(int responseCode) {
        a = responseCode;
    }
}
