// Stand-in for the billing library's logger: only the members this app calls.
package f.f.b.b.h.j;

import android.util.Log;

public class a {
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
