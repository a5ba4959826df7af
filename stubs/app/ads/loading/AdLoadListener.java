package app.ads.loading;

// Stand-in for the ad SDK's load listener; the app calls none of its events.
public interface AdLoadListener {
}
