/*
 * Describes one quick-launch tile: its label, icon, tint, target URL, badge count, new-flag,
 * tracking event, optional unique id and optional temporary quick-launch type. Every public or
 * package constructor delegates to one of two private constructors. One takes a label resource id,
 * the other a literal label string. They fill the gaps with the default tint nbf_readable_01, a
 * badge of 0, new = false and null for whatever else they were not given. getLabel chooses between
 * the resource and the literal label at read time. The quick-launch type alone decides
 * isTemporaryQuicklaunchItem.
 */
package com.jaldavik.mobile.android.widgets.repositories.deeplinks;

import android.text.TextUtils;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType;
import com.jaldavik.smob.android.R;

public class Deeplink {
    private int labelResourceId;

    private String label;

    private int imageResourceId;
    private int tintColorRes;
    private String url;
    private int badgeNumber;
    private boolean isNew;
    private TrackingEvent trackingEvent;

    private String uniqueId;

    private TemporaryQuicklaunchItemType quicklaunchItemType;

    /**
     * Resource-labelled link with no badge, no unique id and no quick-launch type.
     */
    public Deeplink(int labelResourceId, int imageResourceId, String url, TrackingEvent trackingEvent) {
        this(labelResourceId, imageResourceId, R.color.nbf_readable_01, url, 0, false, trackingEvent, null, null);
    }

    /**
     * Literal-label form. Links created from strings never get a quick-launch type, so they are
     * never temporary items.
     */
    public Deeplink(String label,
                    int imageResourceId,
                    String url,
                    TrackingEvent trackingEvent, String uniqueId) {
        this(label, imageResourceId, R.color.nbf_readable_01, url, 0, false, trackingEvent, uniqueId);
    }

    Deeplink(String label,
             int imageResourceId,
             String url,
             boolean isNew,
             TrackingEvent trackingEvent,
             String uniqueId) {
        this(label, imageResourceId, R.color.nbf_readable_01, url, 0, isNew, trackingEvent, uniqueId);
    }

    public Deeplink(int labelResourceId,
                    int imageResourceId,
                    String url,
                    boolean isNew,
                    TrackingEvent trackingEvent,
                    String uniqueId) {
        this(labelResourceId, imageResourceId, R.color.nbf_readable_01, url, 0, isNew, trackingEvent, uniqueId, null);
    }


    /**
     * The only constructor that sets a non-zero initial badge. Tint defaults, and the link is not
     * new.
     */
    Deeplink(int labelResourceId, int imageResourceId, String url, int badgeNumber, TrackingEvent trackingEvent) {
        this(labelResourceId, imageResourceId, R.color.nbf_readable_01, url, badgeNumber, false, trackingEvent, null, null);
    }

    /**
     * Temporary quick-launch form. The URL, tracking event and unique id are all null here, so
     * callers act on the quick-launch type rather than the URL.
     */
    public Deeplink(int labelResourceId, int imageResourceId, int tintColorRes, boolean isNew, TemporaryQuicklaunchItemType quicklaunchItemType) {
        this(labelResourceId, imageResourceId, tintColorRes, null, 0, isNew, null, null, quicklaunchItemType);
    }

    /**
     * Leaves label null, so getLabel depends entirely on labelResourceId being a positive resource
     * id.
     */
    private Deeplink(int labelResourceId,
                     int imageResourceId,
                     int tintColorRes,
                     String url,
                     int badgeNumber,
                     boolean isNew,
                     TrackingEvent trackingEvent,
                     String uniqueId,
                     TemporaryQuicklaunchItemType quicklaunchItemType) {
        this.labelResourceId = labelResourceId;
        this.imageResourceId = imageResourceId;
        this.tintColorRes = tintColorRes;
        this.url = url;
        this.badgeNumber = badgeNumber;
        this.isNew = isNew;
        this.trackingEvent = trackingEvent;
        this.uniqueId = uniqueId;
        this.quicklaunchItemType = quicklaunchItemType;
    }

    /**
     * Forces labelResourceId to 0, which makes getLabel return the literal label. The quick-launch
     * type is left null.
     */
    private Deeplink(String label,
                     int imageResourceId,
                     int tintColorRes,
                     String url,
                     int badgeNumber,
                     boolean isNew,
                     TrackingEvent trackingEvent,
                     String uniqueId) {
        this.labelResourceId = 0;
        this.label = label;
        this.imageResourceId = imageResourceId;
        this.tintColorRes = tintColorRes;
        this.url = url;
        this.badgeNumber = badgeNumber;
        this.isNew = isNew;
        this.trackingEvent = trackingEvent;
        this.uniqueId = uniqueId;
    }

    public String getLabel() {
        // A positive resource id wins and is resolved through the application context on every
        // call. Otherwise the stored string is returned. Example: an id of 0 from a string
        // constructor returns label, which may be null if the id-based path was taken with a
        // non-positive id.
        return labelResourceId > 0 ? SFApplication.getContext().getString(labelResourceId) : label;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public int getTintColorRes() {
        return tintColorRes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public TrackingEvent getTrackingEvent() {
        return trackingEvent;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean hasUniqueId() {
        // Returns false for both a null id and an empty id.
        return !TextUtils.isEmpty(getUniqueId());
    }

    public boolean isTemporaryQuicklaunchItem() {
        // Only the quick-launch constructor sets this type, so only links built that way report
        // true.
        return quicklaunchItemType != null;
    }

    public TemporaryQuicklaunchItemType getQuicklaunchItemType() {
        return this.quicklaunchItemType;
    }

}
