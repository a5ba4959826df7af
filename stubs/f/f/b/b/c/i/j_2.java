// Stand-in for a pending result of the sign-in API client.
package f.f.b.b.c.i;

import com.google.android.gms.common.api.internal.BasePendingResult;

public class j_2<R> extends BasePendingResult<R> {
    public j_2(e_2 apiClient) {
    }
}
