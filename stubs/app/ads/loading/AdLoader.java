package app.ads.loading;

import android.app.Activity;

import com.appodeal.ads.AdType;

// Stand-in for the ad SDK's loader of one ad type.
public abstract class AdLoader<A extends AdPlacement, R extends AdRequest, P extends AdPlacementConfig<P>> {
    public final AdType adType;
    public final AdService service;

    public AdLoader(AdService service, AdType adType) {
        this.service = service;
        this.adType = adType;
    }

    public abstract void load(Activity activity, P placement);
}
