package app.ads.loading;

import app.ads.loading.data.request.AdRequestData;

// Stand-in for the ad SDK's ad request, made for one placement.
public abstract class AdRequest extends AdRequestData {
    public final AdPlacementConfig config;

    public AdRequest(AdPlacementConfig config) {
        this.config = config;
    }

    // Load times are kept for the ads made for this request.
    public boolean shouldTrackTime(AdPlacement placement) {
        return placement.request == this;
    }
}
