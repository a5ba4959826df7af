// Stand-in for the Play update manager: the store answers that no update is available unless a
// test sets availability (see a.j()).
package f.f.b.c.a.a;

import android.app.Activity;
import android.content.IntentSender;

import f.f.b.c.a.h.o;

public class b {
    public volatile int availability = 1;

    public o<a> a() {
        return new o<>(new a(availability));
    }

    public void b(a info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(info.h(c.a(updateType)), requestCode);
    }
}
