package strings;

import app.strings.StringTable;

/**
 * Stand-in for the app protection's string decoder. Decodes nothing: answers the same stable
 * token for an id as {@link StringTable}.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(int id) {
        return StringTable.get(id);
    }
}
