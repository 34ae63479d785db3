package sf;

/**
 * Texts from the bank as the screens show them.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** Trims the text and joins its runs of blanks into one. */
    public static String format(String text) {
        return text == null ? null : text.trim().replaceAll("\\s+", " ");
    }
}
