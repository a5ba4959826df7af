package com.appodeal.ads;

// Stand-in for the ad SDK's rewarded-video callbacks: only the events the app handles.
public interface RewardedVideoCallbacks {
    void onRewardedVideoShown();

    void onRewardedVideoFinished(double amount, String currency);

    void onRewardedVideoClosed(boolean finished);

    void onRewardedVideoExpired();

    void onRewardedVideoClicked();

    void onRewardedVideoShowFailed();
}
