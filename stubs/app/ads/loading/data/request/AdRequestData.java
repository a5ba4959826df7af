package app.ads.loading.data.request;

// Stand-in for the ad SDK's request data: what a load callback reports on.
public abstract class AdRequestData {
}
