// Stand-in for the Play services task executors: only the main-thread one this app uses.
package f.f.b.b.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class k_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
