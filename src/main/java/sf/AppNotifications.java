package sf;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notifications in the status bar.
 */
public class AppNotifications {

    private final Context context;

    public AppNotifications(Context context) {
        this.context = context;
    }

    /** Removes the notifications still shown: the banking screen the user opened shows their news. */
    public void cancelPending() {
        NotificationManagerCompat.from(context).cancelAll();
    }
}
