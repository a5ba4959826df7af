package f.i.a;

import java.lang.ref.ReferenceQueue;

// Stand-in for the image loader: the queue its weak target references are registered on, and
// where a loaded image came from.
public class v {
    public final ReferenceQueue<Object> k = new ReferenceQueue<>();

    public enum d_2 {
        DISK
    }
}
