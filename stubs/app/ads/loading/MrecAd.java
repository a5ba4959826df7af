package app.ads.loading;

import com.appodeal.ads.AdNetwork;

// Stand-in for the ad SDK's MREC ad.
public class MrecAd extends AdPlacement {
    public MrecAd(MrecAdRequest request, AdNetwork network, AdLoadable loadCallback) {
        super(request, network, loadCallback);
    }
}
