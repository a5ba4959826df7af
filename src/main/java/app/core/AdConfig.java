/*
 * Static, mutable ad settings with starting values, which ConfigFetchListener overwrites from
 * remoteConfig after a successful fetch.
 */
package app.core;

public class AdConfig {
    public static int showDelay1 = 120000;
    public static int showDelay2 = 120000;
    public static boolean myTargetDisabled = true;
    public static boolean appodealDisabled = true;
    public static f.f.d.u.f_2 remoteConfig;
}
