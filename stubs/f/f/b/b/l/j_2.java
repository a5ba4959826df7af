// Stand-in for the Play services task completion source: only the members this app and its
// stand-ins call.
package f.f.b.b.l;

public class j_2<T> {
    public final d0<T> a = new d0<>();

    public void setResult(T result) {
        a.complete(result, null);
    }

    public void setException(Exception exception) {
        a.complete(null, exception);
    }
}
