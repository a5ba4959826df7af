package com.appodeal.ads;

// Stand-in for the ad SDK's request callbacks: told when an ad request starts.
public interface AppodealRequestCallbacks {
    void onRequestStart(int adType, String placementName, String networkName);
}
