package f.i.a;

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

    private static y request(String uri, int width, int height, boolean centerInside) {
        return new y(Uri.parse(uri), width, height, centerInside, false, null);
    }

    @Test
    public void assetHandlerOpensAndroidAssetUris() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        b handler = new b(context);
        y lock = request("file:///android_asset/game/lock2.png", 0, 0, false);
        assertTrue(handler.c(lock));
        assertFalse(handler.c(request("file:///sdcard/game/lock2.png", 0, 0, false)));
        assertFalse(handler.c(request("content://x/android_asset/game/lock2.png", 0, 0, false)));

        a0.a result = handler.f(lock, 0);
        assertSame(v.d_2.DISK, result.a);
        assertNull(result.b);
        try (InputStream in = context.getAssets().open("game/lock2.png")) {
            assertArrayEquals(Okio.buffer(Okio.source(in)).readByteArray(), Okio.buffer(result.c).readByteArray());
        }
    }

    @Test
    public void sampleSizeFollowsTheRequestedSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 1000x800 into 300x300: the smaller ratio, or the larger one to fit inside.
        a0.a(300, 300, 1000, 800, options, request("file:///a.png", 300, 300, false));
        assertEquals(2, options.inSampleSize);
        assertFalse(options.inJustDecodeBounds);
        a0.a(300, 300, 1000, 800, options, request("file:///a.png", 300, 300, true));
        assertEquals(3, options.inSampleSize);
        // A zero side leaves the other one to decide; an image that fits keeps 1.
        a0.a(300, 0, 1000, 800, options, request("file:///a.png", 300, 0, false));
        assertEquals(3, options.inSampleSize);
        a0.a(0, 300, 1000, 800, options, request("file:///a.png", 0, 300, false));
        assertEquals(2, options.inSampleSize);
        options.outWidth = 200;
        options.outHeight = 100;
        a0.b(300, 300, options, request("file:///a.png", 300, 300, false));
        assertEquals(1, options.inSampleSize);

        // Decode options only when bounds, a config or purgeable memory are asked for.
        assertNull(a0.d(request("file:///a.png", 0, 0, false)));
        assertTrue(a0.d(request("file:///a.png", 300, 0, false)).inJustDecodeBounds);
        BitmapFactory.Options purgeable = a0.d(new y(Uri.parse("file:///a.png"), 0, 0, false, true, Bitmap.Config.RGB_565));
        assertTrue(purgeable.inPurgeable && purgeable.inInputShareable);
        assertFalse(purgeable.inJustDecodeBounds);
        assertSame(Bitmap.Config.RGB_565, purgeable.inPreferredConfig);
    }
}
