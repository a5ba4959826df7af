package app.ads.loading;

import com.appodeal.ads.LoadingError;

// Stand-in for the ad SDK's ad service: it logs each load event; its failure reports are made
// under the lock it is given.
public abstract class AdService<A extends AdPlacement, R extends AdRequest, L> {
    public final EventLogger eventLogger = new EventLogger();
    private final L reportLock;

    public AdService(L reportLock) {
        this.reportLock = reportLock;
    }

    public void onLoadFailed(R request, A placement, LoadingError error) {
        synchronized (reportLock) {
            eventLogger.log("Load Failed", placement, error.toString());
        }
    }
}
