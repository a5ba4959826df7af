/*
 * Holds process-wide, lazily created handlers for MREC ads and wires them together. The type
 * handler builds placements, requests and ads, the service handler uses the shared static lock,
 * and both return the same view handler. getLoader creates the service before the type handler,
 * because the type handler is constructed around it. Showing through the view handler starts a
 * fresh load with a new placement on every call.
 */
package app.ads.loading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdType;
import com.appodeal.ads.MrecView;

public final class MrecFacade {

    public static MrecAdServiceHandler serviceHandler;
    public static volatile MrecAdTypeHandler typeHandler;
    @SuppressLint("StaticFieldLeak")
    public static MrecViewHandler viewHandler;

    public static final LockHolder lock = new LockHolder();

    public static AdLoader<MrecAd, MrecAdRequest, BannerMrecPlacement> getLoader() {
        // Double-checked creation: typeHandler is volatile and the second null check runs while
        // holding the AdLoader.class monitor, so concurrent first calls build only one handler.
        if (typeHandler == null) {
            synchronized (AdLoader.class) {
                if (typeHandler == null) {
                    typeHandler = new MrecAdTypeHandler(getService());
                }
            }
        }
        return typeHandler;
    }

    public static AdService<MrecAd, MrecAdRequest, ?> getService() {
        if (serviceHandler == null) {
            serviceHandler = new MrecAdServiceHandler();
        }
        return serviceHandler;
    }

    public static MrecViewHandler getViewHandler() {
        if (viewHandler == null) {
            viewHandler = new MrecViewHandler();
        }
        return viewHandler;
    }

    public static class BannerMrecPlacement extends AdPlacementConfig<BannerMrecPlacement> {

        public BannerMrecPlacement() {
            super("banner_mrec", "debug_mrec");
        }
    }

    public static class MrecAdTypeHandler extends AdTypeHandler {

        public MrecAdTypeHandler(AdService<MrecAd, MrecAdRequest, ?> service) {
            super(service, AdType.Mrec);
        }

        @Override
        public String getDisabledKey() {
            return "mrec_disabled";
        }

        @Override
        public AdViewHandler<MrecAdRequest, MrecAd> getViewHandler() {
            return MrecFacade.getViewHandler();
        }

        /**
         * The view type is ignored, so every MREC placement is a BannerMrecPlacement.
         */
        @Override
        public AdPlacementConfig createPlacement(AdViewType type) {
            return new BannerMrecPlacement();
        }

        /**
         * Expects the config built by createPlacement; any other AdPlacementConfig subtype makes
         * the cast throw ClassCastException.
         */
        @Override
        public AdRequest createRequest(AdPlacementConfig config) {
            return new MrecAdRequest((BannerMrecPlacement) config);
        }

        @Override
        public AdPlacement createAd(AdRequest request, AdNetwork network, AdLoadable callback) {
            return new MrecAd((MrecAdRequest) request, network, callback);
        }
    }

    public static class MrecAdServiceHandler extends AdServiceHandler<MrecAd, MrecAdRequest> {

        public MrecAdServiceHandler() {
            // Every service handler built here shares the facade's single static lock.
            super(lock);
        }

        @Override
        public AdViewHandler<MrecAdRequest, MrecAd> getViewHandler() {
            return MrecFacade.getViewHandler();
        }
    }

    public static class MrecViewHandler extends AdViewHandler<MrecAdRequest, MrecAd> {

        public MrecViewHandler() {
            super("debug_mrec", AdViewType.VIEW);
        }

        @Override
        public boolean isMrecView(View currentUse) {
            return currentUse instanceof MrecView;
        }

        @Override
        public void show(Activity activity, AdViewType viewType) {
            // viewType is not used; each call loads a newly created default placement through the
            // shared loader.
            BannerMrecPlacement placement = new BannerMrecPlacement();
            AdLoader<MrecAd, MrecAdRequest, BannerMrecPlacement> loader = getLoader();
            loader.load(activity, placement);
        }

    }
}
