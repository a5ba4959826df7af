// Stand-in for the Play services task success listener.
package f.f.b.b.l;

public interface f_2<T> {
    void onSuccess(T result);
}
