// Stand-in for the games entry point: the games clients and records of a signed-in account.
package f.f.b.b.g;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import f.f.b.b.h.h.n;

import java.util.Map;
import java.util.WeakHashMap;

public class b {
    private static final Map<GoogleSignInAccount, PlayerRecords> players = new WeakHashMap<>();

    public static a a(Context context, GoogleSignInAccount account) {
        return new n(b(account));
    }

    public static synchronized PlayerRecords b(GoogleSignInAccount account) {
        return players.computeIfAbsent(account, PlayerRecords::new);
    }
}
