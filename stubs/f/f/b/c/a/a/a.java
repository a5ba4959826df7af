// Stand-in for the Play update info: what the store answered about an update of this app.
package f.f.b.c.a.a;

import android.content.Intent;

public class a {
    private final int availability;

    public a(int availability) {
        this.availability = availability;
    }

    // 1 no update, 2 an update is available, 3 an update is in progress.
    public int j() {
        return availability;
    }

    // The intent of the update flow of the given type; there is none without an update.
    public Intent h(c options) {
        return availability == 1 ? null : new Intent("com.google.android.play.UPDATE_FLOW").putExtra("updateType", options.type);
    }
}
