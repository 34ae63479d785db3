/*
 * Carries what a single button widget needs: a label as an Android string resource id, a target
 * URL and the tracking event to report on tap. The valid flag comes from WidgetData.
 */
package com.jaldavik.mobile.android.widgets.repositories.button;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.widgets.WidgetData;

public class ButtonData extends WidgetData {

    /**
     * Holds a resource id such as an R.string value, not text, so the label is resolved by whoever
     * renders the button.
     */
    private int labelResourceId;
    private String url;
    private TrackingEvent trackingEvent;

    public int getLabelResourceId() {
        return labelResourceId;
    }

    public void setLabelResourceId(int labelResourceId) {
        this.labelResourceId = labelResourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TrackingEvent getTrackingEvent() {
        return trackingEvent;
    }

    public void setTrackingEvent(TrackingEvent trackingEvent) {
        this.trackingEvent = trackingEvent;
    }

}
