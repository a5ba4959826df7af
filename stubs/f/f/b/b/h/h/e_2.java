// Stand-in for the games popup view setting.
package f.f.b.b.h.h;

import android.view.View;

public class e_2 {
    final View view;

    public e_2(View view) {
        this.view = view;
    }
}
