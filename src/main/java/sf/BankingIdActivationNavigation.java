/*
 * Picks the card control start mode that matches the given tracking event and launches card
 * control with the cards the session provider lists. The constructor only stores its
 * collaborators. Each start() builds a fresh data source and launcher, so the cards are read anew
 * on every call.
 */
package sf;

import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.app.ISilentLoginManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;

/** Starts card control from the dashboard: the session's card entries through the card control launcher. */
public class BankingIdActivationNavigation {

    private final SessionProvider sessionProvider;
    private final FragmentActivity activity;
    private final ISilentLoginManager silentLoginManager;
    private final TrackingEvent trackingEvent;

    public BankingIdActivationNavigation(SessionProvider sessionProvider, FragmentActivity activity,
            ISilentLoginManager silentLoginManager, TrackingEvent trackingEvent) {
        this.sessionProvider = sessionProvider;
        this.activity = activity;
        this.silentLoginManager = silentLoginManager;
        this.trackingEvent = trackingEvent;
    }

    public void start() {
        // This is the default when no mode's event equals trackingEvent. For example, a null event
        // starts as quick launch.
        ChatStartMode mode = ChatStartMode.CC_START_FROM_QUICK_LAUNCH;
        // The last matching mode wins. The two modes carry different events, so at most one of
        // them can match.
        for (ChatStartMode each : ChatStartMode.values()) {
            if (each.getEvent() == trackingEvent) {
                mode = each;
            }
        }
        // The launch returns without tracking when there are no cards and opens a single card
        // directly. The session provider serves as the launcher's card provider.
        new ChatLauncher(new CardControlDataSource(sessionProvider, ChannelClient.getInstance()), activity,
                silentLoginManager, mode).launch();
    }
}
