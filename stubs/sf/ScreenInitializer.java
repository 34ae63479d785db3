package sf;

/**
 * Stand-in for the app protection's hook that a screen calls as it is created (one of its
 * scrambled runtime names). Nothing starts the protection here, so the hook has nothing to check.
 */
public final class ScreenInitializer {

    private ScreenInitializer() {
    }

    public static void initialize() {
        // the protection is not running: no screen check to make
    }
}
