package app.util;

import android.util.Log;

/**
 * Shared helpers of the game: logging, layout, saved progress, level data, tips and links.
 */
public class GameUtils {
    public static final String TAG = "MiniWords";

    public static void log(String line) {
        Log.d(TAG, line);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
