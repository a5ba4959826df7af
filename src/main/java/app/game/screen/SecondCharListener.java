/*
 * Opens the leaderboard when an account is signed in: the request returns a task, and its success
 * and failure listeners are registered together with the activity.
 */
package app.game.screen;

import android.view.View;

import app.game.board.WordBoard;
import app.startup.ActivityErrorHandler;
import app.startup.ActivityIntentHandler;

import com.eldenia.minwords.activity.MainActivity;

import e.a.k.m;

/**
 * The menu's records button: the leaderboard, after sign-in when no account is signed in.
 */
public class SecondCharListener implements WordBoard.TileClickListener {
    public final MenuScreen screen;

    public SecondCharListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTileClick(View view) {
        MainActivity activity = screen.activity;
        // With no signed-in account, this tap only starts sign-in and never requests the
        // leaderboard.
        if (!activity.isSignedIn()) {
            activity.startSignIn();
        } else {
            // A successful result goes to ActivityIntentHandler and a failure goes to
            // ActivityErrorHandler, each given the activity.
            new f.f.b.b.h.h.j_2(activity, f.f.b.b.g.b.b(m.r0(activity))).getLeaderboardIntent()
                    .addOnSuccessListener(activity, new ActivityIntentHandler(activity))
                    .addOnFailureListener(activity, new ActivityErrorHandler(activity));
        }
    }
}
