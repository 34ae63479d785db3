/*
 * Passes a link, its title and a tracking event on to the shared intent resolver.
 */
package sf;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.widgets.utils.IntentResolver;

/** Opens a quick launch entry's link through the app's intent resolver. */
public final class DeeplinkHandler {

    private DeeplinkHandler() {
    }

    public static void open(Context context, String url, String title, TrackingEvent trackingEvent) {
        // Does nothing unless the context is a FragmentActivity and a url is given. A null title
        // is sent as an empty string.
        if (context instanceof FragmentActivity && url != null) {
            IntentResolver.getInstance().startAction((FragmentActivity) context, url, title == null ? "" : title, trackingEvent);
        }
    }
}
