// Stand-in for the games leaderboards client: submitted scores go to the player's records.
package f.f.b.b.h.h;

import android.content.Context;
import android.content.Intent;

import f.f.b.b.g.PlayerRecords;
import f.f.b.b.g.c;
import f.f.b.b.l.i_2;

public class j_2 implements c {
    private final PlayerRecords player;

    public j_2(Context context, PlayerRecords player) {
        this.player = player;
    }

    public void f(k_2 submission) {
        if (player.signInValid()) {
            player.scores.put(submission.leaderboardId, submission.score);
        }
    }

    public i_2<Intent> getLeaderboardIntent() {
        return player.screen("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }
}
