// Stand-in for the Firebase remote config task that puts settings in force.
package f.f.d.u;

public class d_2 implements Runnable {
    private final f_2 remoteConfig;
    private final k_2 settings;

    public d_2(f_2 remoteConfig, k_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public void run() {
        remoteConfig.settings = settings;
    }
}
