package com.jaldavik.mobile.android.base.widgets;

/**
 * The data a dashboard widget shows; a widget shows it only while it is valid. Subclasses may
 * work out validity themselves by overriding isValid().
 */
public class WidgetData {

    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    /** The same flag under the name the Kotlin callers read and set ("valid"). */
    public boolean getValid() {
        return isValid();
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
