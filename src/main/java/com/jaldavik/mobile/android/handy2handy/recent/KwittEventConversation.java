package com.jaldavik.mobile.android.handy2handy.recent;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.IKwittEventInfo;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.ServerState;

import java.util.List;
import java.util.Set;

/**
 * A list row for a group event. The unread and action flags are fixed when the object is
 * constructed.
 */
public class KwittEventConversation extends Conversation<KwittEvent> {
    private final IKwittEventInfo kwittEventInfo;
    private final boolean hasUnreadMessages;
    private final boolean actionsRequired;
    private final Drawable icon;

    public KwittEventConversation(IKwittEventInfo info, List<String> unreadMessageEvents,
                                   Set<String> actionNeeded) {
        this.kwittEventInfo = info;
        // A null list or set is treated as empty.
        this.hasUnreadMessages = unreadMessageEvents != null && unreadMessageEvents.contains(info.getEventId());
        this.actionsRequired = actionNeeded != null && actionNeeded.contains(info.getEventId());
        // The group icon is loaded once for each instance.
        this.icon = SFApplication.getContext().getResources().getDrawable(R.drawable.ic_group_people);
    }

    private Bitmap bitmap;

    /**
     * Only an available image is cached. An unavailable one starts a queued download and leaves
     * bitmap null, so a later getBitmap asks the repository again. A null image changes nothing.
     */
    @Override
    public void setKwittImage(final KwittImage kwittImage) {
        if (kwittImage != null && kwittImage.isImageAvailable()) {
            bitmap = kwittImage.getImageBitmap();
        } else if (kwittImage != null && !kwittImage.isImageAvailable()) {
            GiroPayManagerImpl.getInstance().getKwittImageRepository().downloadImagesInQueue(GiroPayManagerImpl.getInstance().getRegistration());
        }
    }

    @Override
    long getTimestamp() {
        return kwittEventInfo.getModifiedTimestamp();
    }

    @Override
    boolean hasUnreadMessages() {
        return hasUnreadMessages;
    }

    @Override
    boolean hasActionsRequired() {
        return actionsRequired;
    }

    @Override
    int getCircleColor() {
        return R.color.primary;
    }

    @Override
    TypeIcon getTypeIcon() {
        return TypeIcon.NONE;
    }

    @Override
    boolean hasCharPreview() {
        return false;
    }

    @Override
    String getName() {
        return kwittEventInfo.getEventName();
    }

    @Override
    Bitmap getBitmap() {
        // Loaded lazily: each call made while no image is cached queries the repository again.
        if (bitmap == null) {
            setKwittImage(GiroPayManagerImpl.getInstance().getKwittImageRepository()
                    .getKwittImage(kwittEventInfo.getEventId()));
        }

        return bitmap;
    }

    @Override
    Drawable getIcon() {
        return icon;
    }

    /**
     * Looked up in the repository on every call, never cached. hasConflict depends on this.
     */
    @Override
    KwittEvent getItem() {
        return GiroPayManagerImpl.getInstance().getKwittEventRepository().getKwittEvent(kwittEventInfo.getEventId());
    }

    @Override
    public boolean isKwittImageOrigin(String eventId) {
        // Compares ignoring case, while isSameItem uses exact equality.
        return this.kwittEventInfo.getEventId().equalsIgnoreCase(eventId);
    }

    /**
     * Each call does a repository lookup, and the adapter calls this twice for each bind.
     */
    @Override
    boolean hasConflict() {
        return getItem().getEventServerState().equals(ServerState.conflictWithServer);
    }

    @Override
    boolean isSameItem(Conversation other) {
        if (other instanceof KwittEventConversation) {
            return ((KwittEventConversation) other).kwittEventInfo.getEventId().equals(kwittEventInfo.getEventId());
        }
        return false;
    }

    /**
     * The state label is hidden only for editable events.
     */
    @Override
    boolean showState() {
        return kwittEventInfo.getEventState() != KwittEvent.KwittEventState.editable;
    }

    @Override
    KwittEvent.KwittEventState getState() {
        return kwittEventInfo.getEventState();
    }

    @Override
    boolean isMyEvent(H2HContact ownContact) {
        return kwittEventInfo.isMyEvent(ownContact);
    }
}
