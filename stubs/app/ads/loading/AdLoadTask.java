package app.ads.loading;

import com.appodeal.ads.LoadingError;

// Stand-in for the ad SDK's load task: reports the start of a request for an ad, then, as no ad
// network is reachable, its failure.
public abstract class AdLoadTask implements Runnable {

    public AdLoadTask(AdRequest request, AdPlacement placement, int timeout) {
    }

    public abstract void onStart();

    public abstract void onLoadFailed(LoadingError error);

    @Override
    public void run() {
        onStart();
        onLoadFailed(new LoadingError("no ad network"));
    }
}
