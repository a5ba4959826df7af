// Stand-in for the Play services task continuation: given the completed task, returns the next task.
package f.f.b.b.l;

public interface Continuation<T, R> {
    i_2<R> then(i_2<? extends T> task);
}
