// Stand-in for a call sent through a Play services API client: its result arrives later.
package f.f.b.b.c.i.p;

import com.google.android.gms.common.api.internal.BasePendingResult;

public class d_2<R> extends BasePendingResult<R> {
}
