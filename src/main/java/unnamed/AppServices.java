package unnamed;

/**
 * The app's shared services; the records' clock.
 */
public final class AppServices {

    private static final AppServices INSTANCE = new AppServices();

    /** The clock that stamps changed records. */
    public final Clock clock = new Clock();

    private AppServices() {
    }

    public static AppServices getInstance() {
        return INSTANCE;
    }

    /** The device clock, in milliseconds since the epoch. */
    public static class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }
}
