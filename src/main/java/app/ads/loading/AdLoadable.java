package app.ads.loading;

import app.ads.loading.data.request.AdRequestData;

/**
 * A callback which provides timing callbacks on the load process of ad request
 */
public interface AdLoadable extends TimedCallback, AdLoadListener {
    /**
     * Exposes the request whose load these timing and load callbacks report on.
     */
    AdRequestData getAdRequest();
}
