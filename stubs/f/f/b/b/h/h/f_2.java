// Stand-in for the games popup gravity setting.
package f.f.b.b.h.h;

public class f_2 {
    final int gravity;

    public f_2(int gravity) {
        this.gravity = gravity;
    }
}
