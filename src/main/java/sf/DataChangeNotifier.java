/*
 * Keeps a static listener list guarded by the class lock. Notifications iterate a copy taken under
 * that lock and call listeners outside it, so a listener may register or unregister during a
 * callback.
 */
package sf;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered screens that the stored accounts changed or a refresh ended.
 */
public final class DataChangeNotifier {

    public interface Listener {
        void onDataChanged();

        void onRefreshFinished();
    }

    private static final List<Listener> LISTENERS = new ArrayList<>();

    private DataChangeNotifier() {
    }

    public static synchronized void register(Listener listener) {
        // A listener already present by equals is not added twice.
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static synchronized void unregister(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyDataChanged() {
        for (Listener listener : snapshot()) {
            listener.onDataChanged();
        }
    }

    public static void notifyRefreshFinished() {
        for (Listener listener : snapshot()) {
            listener.onRefreshFinished();
        }
    }

    /**
     * Copied under the same lock as register and unregister, so a notification never sees a
     * half-changed list.
     */
    private static synchronized List<Listener> snapshot() {
        return new ArrayList<>(LISTENERS);
    }
}
