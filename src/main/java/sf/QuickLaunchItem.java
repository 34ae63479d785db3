/*
 * Wraps one Deeplink and reads every value from it when asked, holding nothing of its own; the
 * widget builds one per deeplink and the tile delegate reads its title and image.
 */
package sf;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType;
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink;

/** One quick launch entry of the older dashboard: an action by its id, a temporary item or a link. */
public class QuickLaunchItem {

    private final Deeplink deeplink;

    public QuickLaunchItem(Deeplink deeplink) {
        this.deeplink = deeplink;
    }

    public String getId() {
        return deeplink.getUniqueId();
    }

    /**
     * An item counts as an action when its deeplink has a unique id, which getId then returns.
     */
    public boolean isQuickLaunchAction() {
        return deeplink.hasUniqueId();
    }

    public boolean isTemporary() {
        return deeplink.isTemporaryQuicklaunchItem();
    }

    public TemporaryQuicklaunchItemType getTemporaryType() {
        return deeplink.getQuicklaunchItemType();
    }

    public String getDeeplink() {
        return deeplink.getUrl();
    }

    public String getTitle() {
        return deeplink.getLabel();
    }

    public int getImageResourceId() {
        return deeplink.getImageResourceId();
    }

    public TrackingEvent getTrackingEvent() {
        return deeplink.getTrackingEvent();
    }
}
