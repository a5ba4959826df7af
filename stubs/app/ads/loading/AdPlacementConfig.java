package app.ads.loading;

// Stand-in for the ad SDK's placement settings: the placement name and its debug key.
public class AdPlacementConfig<T extends AdPlacementConfig<T>> {
    public final String name;
    public final String debugKey;

    public AdPlacementConfig(String name, String debugKey) {
        this.name = name;
        this.debugKey = debugKey;
    }
}
