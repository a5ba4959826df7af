/*
 * Reacts to the start and the failure of a single ad load. On start, it tells the callback manager
 * held in Appodeal.h_3 (when there is one) that a request for the owner's ad type has begun. If
 * the request asks for timing, it also stamps the placement's load callback with a start time,
 * then logs the event. On failure, it hands the stored request and placement to the owner's
 * service.
 */
package app.ads.loading;

import android.util.Pair;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.AppodealRequestCallbacks;
import com.appodeal.ads.LoadingError;

public class LoadStartCallback extends AdLoadTask {

    public final AdPlacement placement;
    public final AdRequest request;
    public final AdLoader owner;

    /**
     * The first request and placement go to the AdLoadTask superclass, while placement2 and
     * request2 become the fields that onStart and onLoadFailed use.
     */
    public LoadStartCallback(AdLoader owner, AdRequest request, AdPlacement placement, int timeout, AdPlacement placement2, AdRequest request2) {
        super(request, placement, timeout);
        this.owner = owner;
        this.placement = placement2;
        this.request = request2;
    }

    @Override
    public void onStart() {
        AdCallbackManager callbackManager = Appodeal.h_3;
        if (callbackManager != null) {
            int notifyType = owner.adType.getNotifyType();
            String placementName = placement.name;
            String placementId = placement.getId();
            if (callbackManager.isTracked(notifyType)) {
                // remember when the request for this ad type started
                Pair pair = new Pair<>(placementId, System.currentTimeMillis());
                // Keyed by notify type, so each ad type keeps the placement id and start time in
                // milliseconds of its latest tracked request.
                callbackManager.requestStarts.put(notifyType, pair);
            }
            AppodealRequestCallbacks requestCallbacks = callbackManager.requestCallbacks;
            if (requestCallbacks != null) {
                requestCallbacks.onRequestStart(notifyType, placementName, "");
            }
        }
        AdService service = owner.service;
        if (request.shouldTrackTime(placement)) {
            placement.loadCallback.setStartTime(System.currentTimeMillis());
        }
        service.eventLogger.log("Load Start", placement, null);
    }

    @Override
    public void onLoadFailed(LoadingError error) {
        this.owner.service.onLoadFailed(this.request, placement,error);
    }
}
