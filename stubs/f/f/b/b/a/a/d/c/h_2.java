// Stand-in for the Google sign-in helper: builds the sign-in intent and reads the sign-in result
// from the intent that comes back. Only a test's own result intent carries an account
// (EXTRA_ACCOUNT) or a status code (EXTRA_STATUS).
package f.f.b.b.a.a.d.c;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public class h_2 {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";

    public static final Logger a_5 = new Logger();

    // An account in the result is signed in from now on. Without one the sign-in failed; with no
    // code given it was cancelled (12501).
    public static f.f.b.b.a.a.d.b a(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account != null) {
            o.storage.b = account;
            return new f.f.b.b.a.a.d.b(account, Status.f);
        }
        int code = data == null ? 12501 : data.getIntExtra(EXTRA_STATUS, 12501);
        return new f.f.b.b.a.a.d.b(null, new Status(code, null));
    }

    public static Intent b(Context context, GoogleSignInOptions options) {
        o.b(context).c = options;
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
