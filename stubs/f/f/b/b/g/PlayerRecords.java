// Stand-in for what the games service keeps of one signed-in player: the submitted leaderboard
// scores and the achievement steps. It refuses a sign-in that has expired (the account's h, in
// seconds, has passed) as "sign-in required" (4).
package f.f.b.b.g;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import e.a.k.m;
import f.f.b.b.l.i_2;

import java.util.HashMap;
import java.util.Map;

public class PlayerRecords {
    public final Map<String, Integer> scores = new HashMap<>();
    public final Map<String, Integer> steps = new HashMap<>();
    private final long expirySeconds;

    PlayerRecords(GoogleSignInAccount account) {
        expirySeconds = account.h;
    }

    public boolean signInValid() {
        return System.currentTimeMillis() / 1000L < expirySeconds;
    }

    // The intent of one of the games screens, or the service's refusal.
    public i_2<Intent> screen(String action) {
        return signInValid() ? m.n0(new Intent(action)) : m.m0(m.p0(new Status(4, null)));
    }
}
