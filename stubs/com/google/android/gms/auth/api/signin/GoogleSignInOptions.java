// Stand-in for the Google sign-in options: only the members this app calls.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GoogleSignInOptions {
    // Scopes.
    public static final String l = "openid";
    public static final String m = "games";
    public static final String n = "games_lite";

    // The default options of a games sign-in.
    public static final GoogleSignInOptions p = new GoogleSignInOptions(3, new ArrayList<>(Collections.singletonList(n)),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<String> b;
    public final Account c;
    public final boolean d;  // ID token requested
    public final boolean e_4;  // server auth code requested
    public final boolean f;  // force code for refresh token
    public final String g;  // server client id
    public final String h;  // hosted domain
    public final Map<Integer, GoogleSignInOptionsExtensionParcelable> i;
    public final String j;  // log session id

    // The options format version is not kept.
    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        b = scopes;
        c = account;
        d = idTokenRequested;
        e_4 = serverAuthCodeRequested;
        f = forceCodeForRefreshToken;
        g = serverClientId;
        h = hostedDomain;
        i = extensions;
        j = logSessionId;
    }

    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> m0(Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions) {
        return new HashMap<>(extensions);
    }

    public ArrayList<String> k0() {
        return new ArrayList<>(b);
    }
}
