// Stand-in for a signed-in Google account: only its expiry (h, in seconds) is read here. Only a
// test makes one, to put in a sign-in result (f.f.b.b.a.a.d.c.h_2.EXTRA_ACCOUNT).
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    public final long h;

    public GoogleSignInAccount(long expirySeconds) {
        h = expirySeconds;
    }
}
