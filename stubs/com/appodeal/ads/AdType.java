package com.appodeal.ads;

// Stand-in for the ad SDK's ad types: only the MREC type the loading code names.
public enum AdType {
    Mrec(256);

    private final int notifyType;

    AdType(int notifyType) {
        this.notifyType = notifyType;
    }

    // The type bit that request reports carry; it differs from the interstitial and video bits.
    public int getNotifyType() {
        return notifyType;
    }
}
