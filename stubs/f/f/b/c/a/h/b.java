// Stand-in for the Play Core success listener.
package f.f.b.c.a.h;

public interface b<T> {
    void onSuccess(T result);
}
