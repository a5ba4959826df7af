// Stand-in for the Play services status: only the members this app calls.
package com.google.android.gms.common.api;

public class Status {
    public static final Status f = new Status(0, null);

    public final int b;  // status code, 0 or less is a success
    public final String message;

    public Status(int code, String message) {
        b = code;
        this.message = message;
    }

    public boolean k0() {
        return b <= 0;
    }
}
