package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A pending load whose target is held weakly; subclasses deliver the bitmap or the failure.
 */
public abstract class Action<T> {
    public final Picasso picasso;
    public final Request request;
    public final WeakReference<T> target;
    public final boolean noFade;
    public final int memoryPolicy;
    public final int networkPolicy;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String key;
    public final Object tag;

    public boolean willReplay;
    public boolean cancelled;

    public Action(Picasso picasso, T target, Request request, int memoryPolicy, int networkPolicy,
                  int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = request;
        // The reference is registered on picasso.referenceQueue, so after the target is collected
        // it is enqueued there and still points back to this request.
        this.target = ( target == null ) ? null : new RequestWeakReference<T>(this, target, picasso.referenceQueue);
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // A null tag falls back to this object, so tag is never null.
        this.tag = ( tag != null ) ? tag : this;
    }

    public abstract void complete(Bitmap result, Picasso.LoadedFrom from);

    public abstract void error(Exception e);

    /**
     * Only sets cancelled; code that checks cancelled must act on it.
     */
    public void cancel() {
        cancelled = true;
    }

    public T getTarget() {
        // Null when no target was given or the target has been collected.
        return target == null ? null : target.get();
    }

    // Weak reference to the target that remembers the request it belongs to.
    public static class RequestWeakReference<M> extends WeakReference<M> {
        public final Action action;

        public RequestWeakReference(Action action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.action = action;
        }
    }
}
