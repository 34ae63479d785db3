/*
 * Holds the contact card's widget data. Each field is set through its own setter and read back as
 * it was stored. Nothing here derives one field from another, so whoever fills the object must
 * keep validContact consistent with the adviser fields.
 */
package com.jaldavik.mobile.android.widgets.repositories.contact;

import android.graphics.Bitmap;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.widgets.WidgetData;

/**
 * Widget data of the contact card: the adviser's name, picture, unit and bank (valid contact only
 * when an adviser is known) and the card's action (label, URL, tracking event).
 */
public class ContactData extends WidgetData {

    private String name;
    /**
     * Held by reference; the picture is not copied here.
     */
    private Bitmap bitmap;
    private String group;
    private String address;
    /**
     * False until set; it is stored as given and not computed from name.
     */
    private boolean validContact;
    private TrackingEvent actionTrackingEvent;
    /**
     * A string resource id for the action's label. It is 0 until set, as for any int field.
     */
    private int actionLabelResourceId;
    private String actionUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isValidContact() {
        return validContact;
    }

    public void setValidContact(boolean validContact) {
        this.validContact = validContact;
    }

    public TrackingEvent getActionTrackingEvent() {
        return actionTrackingEvent;
    }

    public void setActionTrackingEvent(TrackingEvent actionTrackingEvent) {
        this.actionTrackingEvent = actionTrackingEvent;
    }

    public int getActionLabelResourceId() {
        return actionLabelResourceId;
    }

    /**
     * Sets the value that getActionLabelResourceId returns; callers use this setter's name as it
     * stands.
     */
    public void setActiomLabelResourceId(int actionLabelResourceId) {
        this.actionLabelResourceId = actionLabelResourceId;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
