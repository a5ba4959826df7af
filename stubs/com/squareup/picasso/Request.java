package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;

// Stand-in for the image loader's request: the image's address, the size it is decoded to and
// the decode options the loader pieces read.
public class Request {
    public final Uri uri;
    public final int targetWidth;
    public final int targetHeight;
    // Fit the whole image inside the target size.
    public final boolean centerInside;
    // Decode into purgeable, shareable memory.
    public final boolean purgeable;
    public final Bitmap.Config config;

    public Request(Uri uri, int targetWidth, int targetHeight, boolean centerInside, boolean purgeable,
                   Bitmap.Config config) {
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.centerInside = centerInside;
        this.purgeable = purgeable;
        this.config = config;
    }

    // Whether a target size is set, so the image's bounds are read before it is decoded.
    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }
}
