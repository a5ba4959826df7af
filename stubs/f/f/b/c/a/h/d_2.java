// Stand-in for the Play Core executors: only the main-thread one this app uses.
package f.f.b.c.a.h;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = f.f.b.b.l.k_2.a;
}
