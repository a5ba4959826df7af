package app.ads.loading;

// Stand-in for the ad SDK's MREC request.
public class MrecAdRequest extends AdRequest {
    public MrecAdRequest(AdPlacementConfig config) {
        super(config);
    }
}
