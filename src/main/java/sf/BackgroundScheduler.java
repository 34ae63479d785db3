package sf;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor for work off the main thread.
 */
public final class BackgroundScheduler {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundScheduler() {
    }

    public static Executor get() {
        return EXECUTOR;
    }
}
