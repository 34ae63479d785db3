package sf;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor of the main (UI) thread.
 */
public final class UiScheduler {

    private UiScheduler() {
    }

    public static Executor get() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
