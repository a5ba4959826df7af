// Stand-in for the games achievements client: the steps it is given go to the player's records.
package f.f.b.b.h.h;

import android.content.Intent;

import f.f.b.b.g.PlayerRecords;
import f.f.b.b.g.a;
import f.f.b.b.l.i_2;

public class n implements a {
    private final PlayerRecords player;

    public n(PlayerRecords player) {
        this.player = player;
    }

    public void g(String achievementId, int steps) {
        if (player.signInValid()) {
            player.steps.put(achievementId, steps);
        }
    }

    @Override
    public i_2<Intent> getAchievementsIntent() {
        return player.screen("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }
}
