/*
 * Tests the image loader's asset request handler and the static helpers that choose decode options
 * and the sample size. One test checks which URIs the asset handler accepts, and that a load
 * returns the asset's raw bytes as a stream rather than a bitmap. The other test traces
 * calculateInSampleSize and createBitmapOptions for set sizes.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/** The image loader's asset handler and decode-size helpers. */
@RunWith(RobolectricTestRunner.class)
public class AssetImageTest {

    /**
     * Builds a request that is not purgeable and has no bitmap config.
     */
    private static Request request(String uri, int width, int height, boolean centerInside) {
        return new Request(Uri.parse(uri), width, height, centerInside, false, null);
    }

    @Test
    public void assetHandlerOpensAndroidAssetUris() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        AssetRequestHandler handler = new AssetRequestHandler(context);
        Request lock = request("file:///android_asset/game/lock2.png", 0, 0, false);
        assertTrue(handler.canHandleRequest(lock));
        assertFalse(handler.canHandleRequest(request("file:///sdcard/game/lock2.png", 0, 0, false)));
        // Only a file URI whose path starts with android_asset is accepted; other paths and other
        // schemes are refused.
        assertFalse(handler.canHandleRequest(request("content://x/android_asset/game/lock2.png", 0, 0, false)));

        RequestHandler.Result result = handler.load(lock, 0);
        assertSame(Picasso.LoadedFrom.DISK, result.loadedFrom);
        assertNull(result.bitmap);
        // The asset path is what follows the android_asset segment, and its bytes must equal the
        // stream the handler returned.
        try (InputStream in = context.getAssets().open("game/lock2.png")) {
            assertArrayEquals(Okio.buffer(Okio.source(in)).readByteArray(), Okio.buffer(result.source).readByteArray());
        }
    }

    @Test
    public void sampleSizeFollowsTheRequestedSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 1000x800 into 300x300: the smaller ratio, or the larger one to fit inside.
        RequestHandler.calculateInSampleSize(300, 300, 1000, 800, options, request("file:///a.png", 300, 300, false));
        // 800/300 rounds down to 2 and 1000/300 to 3, so the plain request gets 2 and the
        // center-inside one gets 3.
        assertEquals(2, options.inSampleSize);
        // The calculation clears the bounds-only flag, so the same options can then decode the
        // pixels.
        assertFalse(options.inJustDecodeBounds);
        RequestHandler.calculateInSampleSize(300, 300, 1000, 800, options, request("file:///a.png", 300, 300, true));
        assertEquals(3, options.inSampleSize);
        // A zero side leaves the other one to decide; an image that fits keeps 1.
        RequestHandler.calculateInSampleSize(300, 0, 1000, 800, options, request("file:///a.png", 300, 0, false));
        // With a zero target height only 1000/300 counts, giving 3; with a zero width only 800/300
        // counts, giving 2.
        assertEquals(3, options.inSampleSize);
        RequestHandler.calculateInSampleSize(0, 300, 1000, 800, options, request("file:///a.png", 0, 300, false));
        assertEquals(2, options.inSampleSize);
        options.outWidth = 200;
        options.outHeight = 100;
        // This overload reads the image size from outWidth and outHeight; 200x100 already fits
        // within 300x300, so there is no sampling.
        RequestHandler.calculateInSampleSize(300, 300, options, request("file:///a.png", 300, 300, false));
        assertEquals(1, options.inSampleSize);

        // Decode options only when bounds, a config or purgeable memory are asked for.
        assertNull(RequestHandler.createBitmapOptions(request("file:///a.png", 0, 0, false)));
        // A width alone counts as a size, so the bounds are read first.
        assertTrue(RequestHandler.createBitmapOptions(request("file:///a.png", 300, 0, false)).inJustDecodeBounds);
        BitmapFactory.Options purgeable = RequestHandler.createBitmapOptions(new Request(Uri.parse("file:///a.png"), 0, 0, false, true, Bitmap.Config.RGB_565));
        assertTrue(purgeable.inPurgeable && purgeable.inInputShareable);
        assertFalse(purgeable.inJustDecodeBounds);
        assertSame(Bitmap.Config.RGB_565, purgeable.inPreferredConfig);
    }
}
