package app.ads.loading;

// Stand-in for the ad SDK's lock object, shared by the services built on it.
public class LockHolder {
}
