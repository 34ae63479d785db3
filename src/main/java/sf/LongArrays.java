package sf;

/** Boxed and primitive long arrays. */
public final class LongArrays {

    private LongArrays() {
    }

    /** The values as a primitive array; a null element fails. */
    public static long[] toPrimitive(Long[] values) {
        long[] result = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
