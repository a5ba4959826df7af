// Stand-in for the sign-in client's switch table: the kind a.f() returns (1, 2, 3) to the kind of
// sign-in intent (1 fallback, 2 plain, 3 no implementation).
package f.f.b.b.a.a.d;

public class h_2 {
    public static final int[] a_5 = {1, 2, 3};
}
