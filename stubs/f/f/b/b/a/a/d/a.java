// Stand-in for the Google sign-in client: only the members this app calls.
package f.f.b.b.a.a.d;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import f.f.b.b.c.i.e_2;

public class a {
    public static final b j = new b();

    public final e_2 g = new e_2();
    public final Context a_5;
    public final GoogleSignInOptions c;

    public a(Context context, GoogleSignInOptions options) {
        a_5 = context;
        c = options;
    }

    // The kind of sign-in this device offers (see h_2.a_5): no sign-in service is installed here, so
    // "no implementation" (3).
    public int f() {
        return 3;
    }

    // Turns a sign-in result into its account.
    public static final class b {
        public GoogleSignInAccount a(f.f.b.b.a.a.d.b result) {
            return result.b;
        }
    }
}
