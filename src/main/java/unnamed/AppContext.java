package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

/**
 * The application context and handler of the providers, taken from the host a provider is
 * attached to, and the device's connectivity.
 */
public final class AppContext {

    private static Context context;
    private static Handler handler;

    private AppContext() {
    }

    static void attach(Activity host, Handler hostHandler) {
        context = host.getApplicationContext();
        handler = hostHandler;
    }

    public static Context get() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    /** Whether the device has a connected network. */
    public static boolean isConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A provider finished: its host's handler gets no more messages. */
    public static void onFinish() {
        handler = null;
    }
}
