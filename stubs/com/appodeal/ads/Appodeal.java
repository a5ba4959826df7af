package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import app.ads.loading.AdCallbackManager;

// Stand-in for the ad SDK: records the set-up the app makes. No ad network is reached, so an ad
// is loaded only by a test's own call to load; showing a loaded ad runs the registered callbacks
// on the main thread, as the SDK reports them after its ad screen.
public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 128;

    // The SDK's request-callback manager, read by its loading code.
    public static AdCallbackManager h_3 = new AdCallbackManager();

    public static final Set<String> disabledNetworks = new HashSet<>();
    public static boolean locationPermissionCheck = true;
    public static boolean writeExternalStoragePermissionCheck = true;
    public static boolean muteVideosIfCallsMuted;
    public static int userAge;
    public static UserSettings.Gender userGender;
    public static String appKey;
    public static int initializedTypes;
    public static boolean consent;
    public static InterstitialCallbacks interstitialCallbacks;
    public static RewardedVideoCallbacks rewardedVideoCallbacks;

    private static int loadedTypes;
    private static double rewardAmount;
    private static String rewardCurrency;

    public static void disableNetwork(Context context, String network) {
        disabledNetworks.add(network);
    }

    public static void disableLocationPermissionCheck() {
        locationPermissionCheck = false;
    }

    public static void disableWriteExternalStoragePermissionCheck() {
        writeExternalStoragePermissionCheck = false;
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
        muteVideosIfCallsMuted = mute;
    }

    public static void setUserAge(int age) {
        userAge = age;
    }

    public static void setUserGender(UserSettings.Gender gender) {
        userGender = gender;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void initialize(Activity activity, String key, int adTypes, boolean hasConsent) {
        appKey = key;
        initializedTypes = adTypes;
        consent = hasConsent;
    }

    // For tests: loads an ad of an initialized type; a rewarded video pays the given reward.
    public static void load(int adType, double reward, String currency) {
        if ((initializedTypes & adType) == adType) {
            loadedTypes |= adType;
            if (adType == REWARDED_VIDEO) {
                rewardAmount = reward;
                rewardCurrency = currency;
            }
        }
    }

    public static boolean isLoaded(int adType) {
        return (loadedTypes & adType) == adType;
    }

    public static boolean show(Activity activity, int adType, String placement) {
        if (!isLoaded(adType)) {
            return false;
        }
        loadedTypes &= ~adType;
        final InterstitialCallbacks interstitial = interstitialCallbacks;
        final RewardedVideoCallbacks rewarded = rewardedVideoCallbacks;
        final double amount = rewardAmount;
        final String currency = rewardCurrency;
        final boolean video = adType == REWARDED_VIDEO;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (video && rewarded != null) {
                    rewarded.onRewardedVideoShown();
                    rewarded.onRewardedVideoFinished(amount, currency);
                    rewarded.onRewardedVideoClosed(true);
                } else if (!video && interstitial != null) {
                    interstitial.onInterstitialShown();
                    interstitial.onInterstitialClosed();
                }
            }
        });
        return true;
    }
}
