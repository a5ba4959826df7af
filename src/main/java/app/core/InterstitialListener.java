/*
 * Passes interstitial ad events on to one callback: it runs when the ad is shown, closed or fails
 * to show, and all other events are ignored.
 */
package app.core;

import com.appodeal.ads.InterstitialCallbacks;

import app.game.board.Action;

public final class InterstitialListener implements InterstitialCallbacks {
    /**
     * Run by each of the three forwarding events; the caller supplies the action to continue with.
     */
    public final Action callback;

    public InterstitialListener(Action callback) {
        this.callback = callback;
    }

    public void onInterstitialLoaded(boolean b) {

    }

    @Override
    public void onInterstitialFailedToLoad() {

    }

    public void onInterstitialShown() {
        callback.execute();
    }

    public void onInterstitialClosed() {
        callback.execute();
    }

    @Override
    public void onInterstitialExpired() {

    }

    @Override
    public void onInterstitialClicked() {

    }

    @Override
    public void onInterstitialShowFailed() {
        callback.execute();
    }
}
