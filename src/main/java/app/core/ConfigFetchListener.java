/*
 * On a successful fetch, starts a combined task over two remote-config tasks with a continuation,
 * then copies two ad delays and two disable flags into AdConfig.
 */
package app.core;

import app.util.GameUtils;

public final class ConfigFetchListener implements f.f.b.b.l.f_2<Void> {
    @Override
    public void onSuccess(final Void unused) {
        final f.f.d.u.f_2 remoteConfig = AdConfig.remoteConfig;
        final f.f.b.b.l.i_2<f.f.d.u.p.f_2> firstTask = remoteConfig.c_3.b();
        final f.f.b.b.l.i_2<f.f.d.u.p.f_2> secondTask = remoteConfig.d.b();
        GameUtils.whenAll(firstTask, secondTask).f(remoteConfig.b, new f.f.d.u.b(remoteConfig, firstTask, secondTask));
        // These reads happen right after the combined task is started, without waiting for it to
        // finish.
        AdConfig.showDelay1 = (int) AdConfig.remoteConfig.b("AD_SHOW_DELAY_1");
        AdConfig.showDelay2 = (int) AdConfig.remoteConfig.b("AD_SHOW_DELAY_2");
        AdConfig.myTargetDisabled = AdConfig.remoteConfig.a("MY_TARGET_DISABLED");
        AdConfig.appodealDisabled = AdConfig.remoteConfig.a("APPODEAL_DISABLED");
    }
}
