package com.squareup.picasso;

// Stand-in for the image loader's checks: only the null check.
public final class Utils {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
