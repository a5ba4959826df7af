// Stand-in for the Firebase remote config settings.
package f.f.d.u;

public class k_2 {
    public final long minimumFetchIntervalSeconds;

    public k_2(b builder, Object unused) {
        minimumFetchIntervalSeconds = builder.b;
    }

    public static class b {
        public long b;
    }
}
