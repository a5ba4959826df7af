// Stand-in for the Play services pending result seen by its listeners.
package f.f.b.b.c.i;

public abstract class h_2<R> {
    // Runs the listener once the result is there.
    public abstract void b(Runnable listener);

    public abstract R result();
}
