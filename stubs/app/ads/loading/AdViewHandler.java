package app.ads.loading;

import android.app.Activity;
import android.view.View;

// Stand-in for the ad SDK's view handler of one ad type.
public abstract class AdViewHandler<R extends AdRequest, A extends AdPlacement> {
    public final String debugKey;
    public final AdViewType viewType;

    public AdViewHandler(String debugKey, AdViewType viewType) {
        this.debugKey = debugKey;
        this.viewType = viewType;
    }

    public abstract boolean isMrecView(View view);

    public abstract void show(Activity activity, AdViewType viewType);
}
