// Stand-in for the Play services API client: only the members this app calls.
package f.f.b.b.c.i;

import com.google.android.gms.common.api.Status;

import f.f.b.b.a.a.d.c.g_2;

public class e_2 {
    // No sign-in service answers here, so the call ends with "sign-in required" (4).
    public f.f.b.b.c.i.p.d_2 a(g_2 call) {
        call.a(new f.f.b.b.a.a.d.b(null, new Status(4, null)));
        return call;
    }
}
