/*
 * Base for image loaders: a subclass says whether it can serve a request and loads it into a
 * Result holding either a bitmap or a source. The defaults allow no retries and no replay. The
 * static helpers support a two-pass decode. createBitmapOptions sets inJustDecodeBounds when a
 * target size is given, and a bounds-only decode fills outWidth and outHeight.
 * calculateInSampleSize then picks the sample size and clears the flag for the real decode.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;

import okio.Source;

public abstract class RequestHandler {
    public abstract boolean canHandleRequest(Request data);

    public abstract Result load(Request request, int networkPolicy) throws IOException;

    public int getRetryCount() {
        return 0;
    }

    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    public boolean supportsReplay() {
        return false;
    }

    /**
     * Either a decoded bitmap or a source to decode, never both.
     */
    public static final class Result {
        public final Picasso.LoadedFrom loadedFrom;
        public final Source source;
        public final Bitmap bitmap;
        public final int exifOrientation;

        public Result(Source source, Picasso.LoadedFrom loadedFrom) {
            this(null, Utils.checkNotNull(source, "source == null"), loadedFrom, 0);
        }

        public Result(Bitmap bitmap, Source source, Picasso.LoadedFrom loadedFrom, int exifOrientation) {
            this.bitmap = bitmap;
            // The XOR means exactly one of bitmap and source must be non-null; both or neither
            // throws AssertionError.
            if (!((bitmap != null) ^ (source != null))) {
                throw new AssertionError();
            }
            this.source = source;
            this.loadedFrom = Utils.checkNotNull(loadedFrom, "loadedFrom == null");
            this.exifOrientation = exifOrientation;
        }
    }

    // Picks inSampleSize so the decoded image is not larger than the requested size.
    public static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options,
                                            Request request) {
        // Stays 1, full size, when the image already fits within both requested sides.
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio;
            final int widthRatio;
            // A requested side of 0 means only the other side limits the size; e.g. width 1000 and
            // reqWidth 300 give 3.
            if (reqHeight == 0) {
                sampleSize = (int) Math.floor( (float) width / (float) reqWidth);
            } else if (reqWidth == 0) {
                sampleSize = (int) Math.floor( (float) height / (float) reqHeight);
            } else if(request.centerInside) {
                sampleSize = Math.max((int) Math.floor( (float) height / (float) reqHeight), (int) Math.floor( (float) width / (float) reqWidth));
            } else {
                // Example: 1000x800 into 300x300 gives floor(800/300) = 2 and floor(1000/300) = 3.
                // min picks 2; with request.centerInside, max picks 3.
                heightRatio = (int) Math.floor( (float) height / (float) reqHeight);
                widthRatio = (int) Math.floor( (float) width / (float) reqWidth);
                // A ratio can come out 0 when one side is already smaller; e.g. 1000x200 into
                // 300x300 gives min(0, 3) = 0, which BitmapFactory treats as 1.
                sampleSize = Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = sampleSize;
        // Cleared so the next decode with these options returns pixels rather than only bounds.
        options.inJustDecodeBounds = false;
    }

    public static void calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options,
                                            Request request) {
        // outWidth and outHeight are filled by a bounds-only decode, so call this after one.
        calculateInSampleSize(reqWidth, reqHeight, options.outWidth, options.outHeight, options, request);
    }

    // Returns null when no special decoding options are needed.
    public static BitmapFactory.Options createBitmapOptions(Request data) {
        // A requested size asks for a bounds-only first decode so the sample size can be worked
        // out.
        final boolean justBounds = data.hasSize();
        final boolean hasConfig = data.config != null;
        BitmapFactory.Options options = null;
        if (justBounds || hasConfig || data.purgeable) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            // data.purgeable turns on both inInputShareable and inPurgeable.
            options.inInputShareable = data.purgeable;
            options.inPurgeable = data.purgeable;
            if (hasConfig) {
                options.inPreferredConfig = data.config;
            }
        }
        return options;
    }
}
