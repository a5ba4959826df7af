// Stand-in for a Google sign-in options extension: only named as a type here.
package com.google.android.gms.auth.api.signin.internal;

public class GoogleSignInOptionsExtensionParcelable {
}
