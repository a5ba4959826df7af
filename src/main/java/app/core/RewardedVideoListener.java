/*
 * Grants tips when a rewarded video finishes and reports it in a Russian toast; all other video
 * events are ignored.
 */
package app.core;

import android.widget.Toast;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.eldenia.minwords.activity.MainActivity;

import app.game.screen.GameScreen;
import app.util.GameUtils;

public final class RewardedVideoListener implements RewardedVideoCallbacks {
    public final MainActivity activity;

    public RewardedVideoListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onRewardedVideoLoaded(boolean b) {

    }

    public void onRewardedVideoFailedToLoad() {

    }

    public void onRewardedVideoShown() {

    }

    public void onRewardedVideoFinished(double amount, String currency) {
        // The reward amount is truncated to int, so 2.9 grants 2 tips.
        int tipsToAdd = (int) amount;
        GameUtils.addTips(activity,tipsToAdd, false);
        // The counter is refreshed only when the current scene is a GameScreen.
        if (activity.scene instanceof GameScreen)
            ((GameScreen) activity.scene).setTipsCount(null);
        // Picks the Russian noun form: exactly 1 takes the singular, 2, 3 or 4 the few-form, and
        // every other count, 0 and 5 included, the many-form; 3 gives "Добавлено 3 подсказки".
        String tip = tipsToAdd == 1 ? "Добавлена " : "Добавлено ";
        tip += tipsToAdd;
        tip += tipsToAdd == 1 ? " подсказка" : (tipsToAdd == 2 || tipsToAdd == 3 || tipsToAdd == 4) ? " подсказки" : " подсказок";
        activity.showToast(tip, Toast.LENGTH_SHORT, (byte) 1);
    }

    public void onRewardedVideoClosed(boolean b) {

    }

    @Override
    public void onRewardedVideoExpired() {

    }

    @Override
    public void onRewardedVideoClicked() {

    }

    @Override
    public void onRewardedVideoShowFailed() {

    }
}
