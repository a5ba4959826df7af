package app.ads.loading;

import com.appodeal.ads.AdNetwork;

import java.util.UUID;

// Stand-in for the ad SDK's ad: one attempt to fill a request's placement from a network.
public abstract class AdPlacement {
    public final String name;
    public final AdRequest request;
    public final AdNetwork network;
    public final AdLoadable loadCallback;
    private final String id = UUID.randomUUID().toString();

    public AdPlacement(AdRequest request, AdNetwork network, AdLoadable loadCallback) {
        this.name = request.config.name;
        this.request = request;
        this.network = network;
        this.loadCallback = loadCallback;
    }

    public String getId() {
        return id;
    }
}
