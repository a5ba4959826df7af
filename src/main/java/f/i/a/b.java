package f.i.a;

import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class b extends a0 {
    public final Object b = new Object();
    public final android.content.Context a;
    public AssetManager c;

    public b(android.content.Context context) {
        this.a = context;
    }

    @Override
    public boolean c(y data) {
        // Only file URIs whose first path segment is android_asset match.
        final Uri uri = data.d;
        return ("file".equals(uri.getScheme()) &&
                !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public a0.a f(y request, int networkPolicy) throws IOException {
        // The asset manager is fetched once, under lock b, on the first load.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }

        // 22 is the length of "file:///android_asset/".
        final Source source = Okio.source(c.open(request.d.toString().substring(22)));
        return new a0.a(source, v.d_2.DISK);
    }
}
