package app.strings;

/**
 * Stand-in for the app protection's hidden string table. The real table lives in native code
 * that can't be had; this one decodes nothing: each lookup answers a stable token made from
 * the id, so that keys built from it stay distinct. A job that needs the real text fails there.
 */
public final class StringTable {

    private StringTable() {
    }

    public static String get(int id) {
        return "StringTable#" + id;
    }

    public static String lookup(int id) {
        return get(id);
    }

    public static String getString(int id) {
        return get(id);
    }

    public static String a(int id) {
        return get(id);
    }
}
