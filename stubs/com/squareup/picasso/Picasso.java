package com.squareup.picasso;

import java.lang.ref.ReferenceQueue;

// Stand-in for the image loader: the queue its weak target references are registered on, and
// where a loaded image came from.
public class Picasso {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public enum LoadedFrom {
        DISK
    }
}
