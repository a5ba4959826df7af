package f.i.a;

import android.graphics.Bitmap;
import android.net.Uri;

// Stand-in for the image loader's request: the image's address, the size it is decoded to and
// the decode options the loader pieces read.
public class y {
    public final Uri d;
    public final int targetWidth;
    public final int targetHeight;
    // Fit the whole image inside the target size.
    public final boolean l;
    // Decode into purgeable, shareable memory.
    public final boolean r;
    public final Bitmap.Config s;

    public y(Uri uri, int targetWidth, int targetHeight, boolean centerInside, boolean purgeable,
             Bitmap.Config config) {
        this.d = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.l = centerInside;
        this.r = purgeable;
        this.s = config;
    }

    // Whether a target size is set, so the image's bounds are read before it is decoded.
    public boolean a() {
        return targetWidth != 0 || targetHeight != 0;
    }
}
