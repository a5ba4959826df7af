package app.ads.loading;

// Stand-in for the ad SDK's ad view types.
public enum AdViewType {
    VIEW
}
