/*
 * Decides whether to show an interstitial ad before a caller's action, and runs that action on
 * every path. The first call only seeds the timer. Later calls compare the time since
 * lastShownTime with AdConfig.showDelay1 for the change_level placement, or showDelay2 for any
 * other. When an ad is shown, both an InterstitialListener and a DelayedCallbackTask thread
 * receive the callback.
 */
package app.core;

import com.appodeal.ads.Appodeal;
import com.eldenia.minwords.activity.MainActivity;

import app.game.board.Action;
import app.util.GameUtils;

public class InterstitialManager {
    /**
     * Shared static state across all calls: firstCall is cleared after the first call, and
     * lastShownTime marks the last ad attempt.
     */
    public static boolean firstCall = true;
    public static long lastShownTime;
    public static boolean adsDisabled;

    public static void showInterstitial(final MainActivity activity, String bs, final Action callback) {
        if (!firstCall) {
            boolean bs1Fact = System.currentTimeMillis() > lastShownTime + AdConfig.showDelay1;
            boolean bs2Fact = System.currentTimeMillis() > lastShownTime + AdConfig.showDelay2;

            boolean isChangeLevelBs = "change_level".equals(bs);

            // Strict greater-than, so exactly showDelay1 ms after the last ad is still too soon.
            if ((isChangeLevelBs && bs1Fact) || (!isChangeLevelBs && bs2Fact)) {
                //показываем рекламу
                if (adsDisabled || !Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    //реклама отключена или не загружена - просто исполняем действие
                    callback.execute();
                } else {
                    Appodeal.setInterstitialCallbacks(new InterstitialListener(callback));
                    new Thread(new DelayedCallbackTask(activity, callback)).start();
                    if (!Appodeal.show(activity, Appodeal.INTERSTITIAL, bs))
                        callback.execute();
                    else
                        GameUtils.log("AD showed");
                    // The timer restarts even when show() returned false, so a failed attempt also
                    // delays the next one.
                    lastShownTime = System.currentTimeMillis();
                }
            } else {
                callback.execute(); //рекламу игнорируем - просто исполняем действие
            }
        } else {
            // Backdates the timer by half of showDelay1, so a change_level ad becomes possible
            // half a delay later; with showDelay1 at 60000 ms, that is after 30000 ms.
            lastShownTime = System.currentTimeMillis() - AdConfig.showDelay1 / 2;
            callback.execute();
            firstCall = false; //первый вызов - рекламу не показываем
        }
    }
}
