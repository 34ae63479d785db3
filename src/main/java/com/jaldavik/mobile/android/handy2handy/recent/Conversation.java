package com.jaldavik.mobile.android.handy2handy.recent;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;

/**
 * One row of the recents list. T is the model type that getItem returns.
 */
public abstract class Conversation<T> {
    static final String ME = "ich";

    abstract long getTimestamp();

    abstract boolean hasUnreadMessages();

    abstract boolean hasActionsRequired();

    abstract int getCircleColor();

    abstract TypeIcon getTypeIcon();

    abstract boolean hasCharPreview();

    abstract String getName();

    abstract boolean showState();

    abstract KwittEvent.KwittEventState getState();

    abstract boolean isMyEvent(H2HContact ownContact);

    abstract Bitmap getBitmap();

    abstract Drawable getIcon();

    abstract T getItem();

    /**
     * Check is the given {@code eventId} is related to this {@link Conversation}
     * @param eventId
     *          the eventId the related item
     * @return {@code true}, if {@code eventId} is related to this {@link Conversation}
     */
    public abstract boolean isKwittImageOrigin(String eventId);

    /**
     * Defaults to no conflict. Only subclasses backed by a server state override this.
     */
    boolean hasConflict() {
        return false;
    }

    /**
     * If two view items represent the same event or not
     */
    abstract boolean isSameItem(Conversation other);

    /**
     * With NONE the adapter hides the type icon, and only REGISTERED sets an image.
     */
    enum TypeIcon {
        NONE, REGISTERED
    }

    /**
     * Implementations may ignore this, as ContactConversation does.
     */
    public abstract void setKwittImage(final KwittImage kwittImage);
}
