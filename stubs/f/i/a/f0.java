package f.i.a;

// Stand-in for the image loader's checks: only the null check.
public final class f0 {
    public static <T> T d(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
