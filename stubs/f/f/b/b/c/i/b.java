// Stand-in for the Play services API exception: a failed status.
package f.f.b.b.c.i;

import com.google.android.gms.common.api.Status;

public class b extends Exception {
    public final Status a;

    public b(Status status) {
        super(status.message);
        a = status;
    }
}
