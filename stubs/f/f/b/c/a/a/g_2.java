// Stand-in for the Play update component's context module; the store stand-in needs no context.
package f.f.b.c.a.a;

import android.content.Context;

public class g_2 {
    public g_2(Context context) {
    }
}
