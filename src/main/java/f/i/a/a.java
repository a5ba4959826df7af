package f.i.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A pending load whose target is held weakly; subclasses deliver the bitmap or the failure.
 */
public abstract class a<T> {
    public final v a;
    public final y b;
    public final WeakReference<T> c;
    public final boolean d;
    public final int e;
    public final int f_4;
    public final int g;
    public final Drawable h;
    public final String i;
    public final Object j;

    public boolean k;
    public boolean l;

    public a(v picasso, T target, y data, int memoryPolicy, int networkPolicy,
             int resourceId, Drawable errorDrawable, String key, Object tag, boolean skipMemoryCache) {
        this.a = picasso;
        this.b = data;
        // The reference is registered on picasso.k, so after the target is collected it is
        // enqueued there and still points back to this request.
        this.c = ( target == null ) ? null : new a_2<T>(this, target, picasso.k);
        this.e = memoryPolicy;
        this.f_4 = networkPolicy;
        this.d = skipMemoryCache;
        this.g = resourceId;
        this.h = errorDrawable;
        this.i = key;
        // A null tag falls back to this object, so j is never null.
        this.j = ( tag != null ) ? tag : this;
    }

    public abstract void b(Bitmap result, v.d_2 from);

    public abstract void c(Exception e);

    /**
     * Only sets l; code that checks l must act on it.
     */
    public void a() {
        l = true;
    }

    public T d() {
        // Null when no target was given or the target has been collected.
        return c == null ? null : c.get();
    }

    // Weak reference to the target that remembers the request it belongs to.
    public static class a_2<M> extends WeakReference<M> {
        public final a a;

        public a_2(a request, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.a = request;
        }
    }
}
