package app.ads.loading;

import android.app.Activity;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdType;

// Stand-in for the ad SDK's handler of one ad type: a load makes the request and the ad through
// the subclass's methods and runs the load task.
public abstract class AdTypeHandler<A extends AdPlacement, R extends AdRequest, P extends AdPlacementConfig<P>>
        extends AdLoader<A, R, P> {
    public static final int LOAD_TIMEOUT_MS = 10000;

    public AdTypeHandler(AdService service, AdType adType) {
        super(service, adType);
    }

    public abstract String getDisabledKey();

    public abstract AdViewHandler<R, A> getViewHandler();

    public abstract AdPlacementConfig createPlacement(AdViewType type);

    public abstract R createRequest(AdPlacementConfig config);

    public abstract A createAd(R request, AdNetwork network, AdLoadable callback);

    @Override
    public void load(Activity activity, P placement) {
        R request = createRequest(placement);
        // The stand-in knows no ad network.
        A ad = createAd(request, null, new LoadTimes(request));
        new LoadStartCallback(this, request, ad, LOAD_TIMEOUT_MS, ad, request).run();
    }

    // The start and finish times of one ad's load.
    public static class LoadTimes implements AdLoadable {
        public final AdRequest request;
        public long startTime;
        public long finishTime;

        public LoadTimes(AdRequest request) {
            this.request = request;
        }

        @Override
        public AdRequest getAdRequest() {
            return request;
        }

        @Override
        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }
    }
}
