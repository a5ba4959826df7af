// Stand-in for the Play services task failure listener.
package f.f.b.b.l;

public interface e_2 {
    void a(Exception exception);
}
