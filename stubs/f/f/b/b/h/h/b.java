// Stand-in for the games client: only the members this app calls (where its popups show).
package f.f.b.b.h.h;

import android.view.View;

public class b {
    public View popupView;
    public int popupGravity;

    public void f(e_2 view) {
        popupView = view.view;
    }

    public void f(f_2 gravity) {
        popupGravity = gravity.gravity;
    }
}
