package app.ads.loading;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the ad SDK's event log: one line per ad event.
public class EventLogger {
    public final List<String> entries = new ArrayList<>();

    public synchronized void log(String event, AdPlacement placement, String message) {
        String entry = event + ": " + placement.name + (message == null ? "" : " (" + message + ")");
        entries.add(entry);
        Log.d("AdEvents", entry);
    }
}
