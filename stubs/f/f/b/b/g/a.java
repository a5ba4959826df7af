// Stand-in for the games achievements client type: only the members this app calls.
package f.f.b.b.g;

import android.content.Intent;

import f.f.b.b.l.i_2;

public interface a {
    i_2<Intent> getAchievementsIntent();
}
