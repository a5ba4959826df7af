package com.appodeal.ads;

// Stand-in for the ad SDK's interstitial callbacks: only the events the app handles.
public interface InterstitialCallbacks {
    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialClosed();

    void onInterstitialExpired();

    void onInterstitialClicked();

    void onInterstitialShowFailed();
}
