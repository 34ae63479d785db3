/*
 * Immutable row model holding a title and two text lines for the account dialog.
 */
package com.jaldavik.smob.android;

import java.util.ArrayList;

public class CustomTextLineItem {

    private final String title;
    private final String upperLine;
    private final String lowerLine;

    CustomTextLineItem(String title, String upperLine, String lowerLine) {
        this.title = title;
        this.upperLine = upperLine;
        this.lowerLine = lowerLine;
    }

    public String getTitle() {
        return title;
    }

    public String getUpperLine() {
        return upperLine;
    }

    public String getLowerLine() {
        return lowerLine;
    }

    /**
     * A concrete, non-generic subclass, so Gson.fromJson(json, Class) can read the element type
     * from the generic superclass.
     */
    public static class CustomTextLineItemList extends ArrayList<CustomTextLineItem> {
    }
}
