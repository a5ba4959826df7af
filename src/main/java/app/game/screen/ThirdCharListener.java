/*
 * Opens the achievements when an account is signed in: a single call builds the client and
 * requests the intent, and the returned task's success and failure listeners are registered with
 * the activity.
 */
package app.game.screen;

import android.view.View;

import app.game.board.WordBoard;
import app.startup.ActivityErrorListener;
import app.startup.ActivityIntentListener;

import com.eldenia.minwords.activity.MainActivity;

import e.a.k.m;

/**
 * The menu's rewards button: the achievements, after sign-in when no account is signed in.
 */
public class ThirdCharListener implements WordBoard.TileClickListener {
    public final MenuScreen screen;

    public ThirdCharListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTileClick(View view) {
        MainActivity activity = screen.activity;
        // Without a signed-in account, this tap only starts sign-in and does not request the
        // achievements.
        if (!activity.isSignedIn()) {
            activity.startSignIn();
        } else {
            // Success is handed to ActivityIntentListener and failure to ActivityErrorListener,
            // each built with the activity.
            f.f.b.b.g.b.a(activity, m.r0(activity)).getAchievementsIntent()
                    .addOnSuccessListener(activity, new ActivityIntentListener(activity))
                    .addOnFailureListener(activity, new ActivityErrorListener(activity));
        }
    }
}
