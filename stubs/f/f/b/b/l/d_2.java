// Stand-in for the Play services task complete listener.
package f.f.b.b.l;

public interface d_2<T> {
    void a(i_2<T> task);
}
