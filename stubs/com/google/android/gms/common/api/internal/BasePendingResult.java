// Stand-in for the Play services pending result: a result set once (a) and handed to the listeners
// waiting for it.
package com.google.android.gms.common.api.internal;

import java.util.ArrayList;
import java.util.List;

public class BasePendingResult<R> {
    private R result;
    private final List<Runnable> listeners = new ArrayList<>();

    public final synchronized void a(R result) {
        this.result = result;
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
    }

    public synchronized R getResult() {
        return result;
    }

    // Runs the listener once the result is there (at once if it already is).
    public synchronized void addListener(Runnable listener) {
        if (result != null) {
            listener.run();
        } else {
            listeners.add(listener);
        }
    }
}
