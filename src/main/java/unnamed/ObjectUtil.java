package unnamed;

/**
 * Null-safe comparison of two values.
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /** True when both are null or {@code a.equals(b)}. */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
