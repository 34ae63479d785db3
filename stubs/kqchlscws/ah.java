package kqchlscws;

import app.strings.StringTable;

/**
 * Stand-in for one more of the app protection's string lookups. Decodes nothing: answers the same
 * stable token for an id as {@link StringTable}.
 */
public final class ah {

    private ah() {
    }

    public static String a(int id) {
        return StringTable.get(id);
    }
}
