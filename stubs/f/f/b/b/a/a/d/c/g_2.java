// Stand-in for the silent sign-in call sent through the sign-in API client (c.i.e_2); its
// arguments are not needed here.
package f.f.b.b.a.a.d.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import f.f.b.b.c.i.e_2;

public class g_2 extends f.f.b.b.c.i.p.d_2<f.f.b.b.a.a.d.b> {
    public g_2(e_2 apiClient, Context context, GoogleSignInOptions options) {
    }
}
