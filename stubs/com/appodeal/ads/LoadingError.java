package com.appodeal.ads;

// Stand-in for the ad SDK's load error: why an ad request ended without an ad.
public class LoadingError {
    public final String reason;

    public LoadingError(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
