/*
 * Adapts one H2HContact to the Conversation row contract of the recents list. The caller supplies
 * the unread flag, the actions flag and the timestamp. The constructor derives a placeholder
 * circle color and a contact photo once. The event-related accessors report no state, no ownership
 * and no image origin, and setKwittImage ignores its argument.
 */
package com.jaldavik.mobile.android.handy2handy.recent;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.utils.PlaceholderGenerator;

import app.strings.StringTable;

public class ContactConversation extends Conversation<H2HContact> {
    boolean unread;
    boolean actions;
    H2HContact contact;
    private final long timestamp;
    int circleColor;
    Bitmap bitmap;

    public ContactConversation(boolean unread, boolean actions, H2HContact contact, long timestamp) {
        this.unread = unread;
        this.actions = actions;
        this.contact = contact;
        this.timestamp = timestamp;

        // Registered contacts are keyed by their id, others by their lookup key. If that key is
        // null by StringUtils.isNull, a fixed string-table entry is used instead so the color
        // generator still gets input. Upper-casing makes keys that differ only in case, such as
        // "abc" and "ABC", map to the same color.
        String uniqueConstant = contact.isRegistered() ? contact.getId() : contact.getGoogleLookUpKey();
        if (StringUtils.isNull(uniqueConstant)) {
            uniqueConstant = StringTable.get(5849);
        }
        circleColor = PlaceholderGenerator.generateConstantColor(uniqueConstant.toUpperCase());
        // The photo is loaded synchronously, once per instance, at the list item height. The
        // adapter falls back to the color circle when it is null.
        bitmap = LocalContactDataProvider.loadPhotoOfContact(contact, getListPreferredItemHeight());
    }

    @Override
    long getTimestamp() {
        return timestamp;
    }

    @Override
    boolean hasUnreadMessages() {
        return unread;
    }

    @Override
    boolean hasActionsRequired() {
        return actions;
    }

    @Override
    int getCircleColor() {
        return circleColor;
    }

    @Override
    TypeIcon getTypeIcon() {
        // Only registered contacts get the registered badge. All others report NONE, which hides
        // the badge view.
        return contact.isRegistered() ? TypeIcon.REGISTERED : TypeIcon.NONE;
    }

    @Override
    boolean hasCharPreview() {
        return true;
    }

    @Override
    String getName() {
        return contact.getDisplayName();
    }

    @Override
    boolean showState() {
        return false;
    }

    @Override
    KwittEvent.KwittEventState getState() {
        return null;
    }

    @Override
    boolean isMyEvent(H2HContact contact) {
        return false;
    }

    @Override
    Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    Drawable getIcon() {
        return null;
    }

    @Override
    H2HContact getItem() {
        return contact;
    }

    @Override
    public boolean isKwittImageOrigin(String eventId) {
        return false;
    }

    /**
     * Resolves android.R.attr.listPreferredItemHeight from the application theme and converts it
     * to pixels with the display metrics, truncating to int. For example, 64dp at density 2.0
     * gives 128.
     */
    private int getListPreferredItemHeight() {
        TypedValue typedValue = new TypedValue();
        SFApplication.getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, typedValue, true);
        return (int) typedValue.getDimension(SFApplication.getContext().getResources().getDisplayMetrics());
    }

    @Override
    boolean isSameItem(Conversation other) {
        // Used for diffing. A contact row matches only another ContactConversation whose contact
        // is equal, so it never matches any other Conversation subclass.
        if (other instanceof ContactConversation) {
            return ((ContactConversation) other).contact.equals(contact);
        }
        return false;
    }

    @Override
    public void setKwittImage(KwittImage kwittImage) {
        // Do nothing
    }
}
