package unnamed;

import android.app.Activity;

/**
 * The providers' connection to the processing service, made for a host; one connection at a time.
 * The listener hears of the connection being made and dropped.
 */
public class ServiceConnector {

    private static ServiceConnector current;

    private final Listener listener;

    public ServiceConnector(Activity host, Listener listener) {
        this.listener = listener;
        current = this;
        listener.onConnected(host);
    }

    /** Drops the current connection, if there is one. */
    public static void unbind() {
        ServiceConnector connector = current;
        current = null;
        if (connector != null) {
            connector.listener.onDisconnected();
        }
    }

    public interface Listener {
        void onConnected(Activity host);

        void onDisconnected();
    }
}
