package app.strings;

/**
 * Stand-in for the loader of the app protection's native library, which can't be had.
 * Nothing is loaded: the string stand-ins need no native code.
 */
public final class NativeLibLoader {

    private NativeLibLoader() {
    }

    public static void load() {
    }

    public static void ensureLoaded() {
    }

    public static void init() {
    }
}
