// Stand-in for the games client of a signed-in player; where its popups show needs nothing of the
// player here.
package f.f.b.b.h.h;

import android.content.Context;

import f.f.b.b.g.PlayerRecords;

public class d_2 extends b {
    public d_2(Context context, PlayerRecords player) {
    }
}
