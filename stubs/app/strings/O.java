package app.strings;

/**
 * Stand-in for the app protection's second string lookup. Decodes nothing: answers the same
 * stable token for an id as {@link StringTable}.
 */
public final class O {

    private O() {
    }

    public static String a(int id) {
        return StringTable.get(id);
    }
}
