// Stand-in for the Google sign-in result: its status and, on success, the account.
package f.f.b.b.a.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b {
    public final Status a;
    public final GoogleSignInAccount b;

    public b(GoogleSignInAccount account, Status status) {
        a = status;
        b = account;
    }
}
