// Stand-in for the Google sign-in storage: the options of the last sign-in request (c) and the
// account a sign-in result brought (b); one storage per app.
package f.f.b.b.a.a.d.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class o {
    static o storage;

    private final Context app;
    public GoogleSignInOptions c;
    public GoogleSignInAccount b;

    private o(Context app) {
        this.app = app;
    }

    public static synchronized o b(Context context) {
        Context app = context.getApplicationContext();
        if (storage == null || storage.app != app) {
            storage = new o(app);
        }
        return storage;
    }
}
