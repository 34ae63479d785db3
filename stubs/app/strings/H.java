package app.strings;

/**
 * Stand-in for the app protection's start call (its native part can't be had). Starting it does
 * nothing: no checks run, so no protection events are sent to the listeners ({@link W}).
 */
public final class H {

    private H() {
    }

    public static void b() {
    }
}
