// Stand-in for the Play update options: the update type asked for.
package f.f.b.c.a.a;

public class c {
    final int type;

    private c(int type) {
        this.type = type;
    }

    public static c a(int type) {
        return new c(type);
    }
}
