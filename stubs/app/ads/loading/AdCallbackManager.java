package app.ads.loading;

import android.util.Pair;

import com.appodeal.ads.AppodealRequestCallbacks;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the ad SDK's request-callback manager: the app's request callbacks and, while
// they are set, the start of the latest request of each ad type.
public class AdCallbackManager {
    public final Map<Integer, Pair<String, Long>> requestStarts = new HashMap<>();
    public AppodealRequestCallbacks requestCallbacks;

    public boolean isTracked(int notifyType) {
        return requestCallbacks != null;
    }
}
