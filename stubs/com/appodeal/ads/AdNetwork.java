package com.appodeal.ads;

// Stand-in for an ad network of the ad SDK; the stand-in SDK has none.
public abstract class AdNetwork {
}
