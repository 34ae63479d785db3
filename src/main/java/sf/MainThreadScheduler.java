package sf;

import java.util.concurrent.Executor;

/**
 * The executor of the main thread.
 */
public final class MainThreadScheduler {

    private MainThreadScheduler() {
    }

    public static Executor get() {
        return UiScheduler.get();
    }
}
