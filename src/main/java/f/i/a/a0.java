package f.i.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;

import okio.Source;

public abstract class a0 {
    public abstract boolean c(y data);

    public abstract a f(y request, int networkPolicy) throws IOException;

    public int e() {
        return 0;
    }

    public boolean g(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    public boolean h() {
        return false;
    }

    /**
     * Either a decoded bitmap or a source to decode, never both.
     */
    public static final class a {
        public final v.d_2 a;
        public final Source c;
        public final Bitmap b;
        public final int d;

        public a(Source source, v.d_2 loadedFrom) {
            // Rotation is 0 for a stream source.
            this(null, f0.d(source, "source == null"), loadedFrom, 0);
        }

        public a(Bitmap bitmap, Source source, v.d_2 loadedFrom, int exifRotation) {
            this.b = bitmap;
            // Exactly one of bitmap and source must be non-null; both or neither throws
            // AssertionError.
            if (!((bitmap != null) ^ (source != null))) {
                throw new AssertionError();
            }
            this.c = source;
            this.a = f0.d(loadedFrom, "loadedFrom == null");
            this.d = exifRotation;
        }
    }

    // Picks inSampleSize so the decoded image is not larger than the requested size.
    public static void a(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options,
                         y request) {
        int sampleSize = 1;
        // An image that already fits keeps sample size 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio;
            final int widthRatio;
            // A zero requested side means only the other side limits the sample size.
            if (reqHeight == 0) {
                sampleSize = (int) Math.floor( (float) width / (float) reqWidth);
            } else if (reqWidth == 0) {
                sampleSize = (int) Math.floor( (float) height / (float) reqHeight);
            } else if(request.l) {
                sampleSize = Math.max((int) Math.floor( (float) height / (float) reqHeight), (int) Math.floor( (float) width / (float) reqWidth));
            } else {
                // Example: 1000x800 into 300x300 gives floor(800/300) = 2 and floor(1000/300) = 3.
                // min picks 2; with request.l, max picks 3.
                heightRatio = (int) Math.floor( (float) height / (float) reqHeight);
                widthRatio = (int) Math.floor( (float) width / (float) reqWidth);
                sampleSize = Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = sampleSize;
        // Bounds-only mode is cleared so the next decode reads pixels.
        options.inJustDecodeBounds = false;
    }

    public static void b(int reqWidth, int reqHeight, BitmapFactory.Options options,
                         y request) {
        // Relies on outWidth and outHeight filled by an earlier bounds-only decode.
        a(reqWidth, reqHeight, options.outWidth, options.outHeight, options, request);
    }

    // Returns null when no special decoding options are needed.
    public static BitmapFactory.Options d(y data) {
        final boolean justBounds = data.a();
        final boolean hasConfig = data.s != null;
        BitmapFactory.Options options = null;
        if (justBounds || hasConfig || data.r) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            // data.r turns on both inInputShareable and inPurgeable.
            options.inInputShareable = data.r;
            options.inPurgeable = data.r;
            if (hasConfig) {
                options.inPreferredConfig = data.s;
            }
        }
        return options;
    }
}
