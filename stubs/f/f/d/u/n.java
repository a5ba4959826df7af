// Stand-in for the Firebase remote config component: it holds the app's remote config.
package f.f.d.u;

public class n {
    private final f_2 remoteConfig = new f_2();

    public f_2 c() {
        return remoteConfig;
    }
}
