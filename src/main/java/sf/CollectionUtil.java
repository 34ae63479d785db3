package sf;

import java.util.Collection;

/** Collection helpers. */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /** The values in iteration order as a primitive array. */
    public static long[] toLongArray(Collection<Long> values) {
        long[] result = new long[values.size()];
        int i = 0;
        for (Long value : values) {
            result[i++] = value;
        }
        return result;
    }
}
