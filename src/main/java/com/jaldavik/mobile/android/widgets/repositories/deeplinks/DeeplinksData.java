/*
 * Wraps a list of Deeplink tiles as widget data, and the list is shown through the WidgetData
 * valid flag. The list is stored by reference, not copied.
 */
package com.jaldavik.mobile.android.widgets.repositories.deeplinks;

import com.jaldavik.mobile.android.base.widgets.WidgetData;

import java.util.List;

public class DeeplinksData extends WidgetData {

    private List<Deeplink> deeplinks;

    public DeeplinksData() {

    }

    /**
     * Stores the given list as-is together with the supplied validity.
     */
    public DeeplinksData(List<Deeplink> deeplinks, boolean valid) {
        setDeeplinks(deeplinks);
        setValid(valid);
    }


    public List<Deeplink> getDeeplinks() {
        return deeplinks;
    }

    public void setDeeplinks(List<Deeplink> deeplinks) {
        this.deeplinks = deeplinks;
    }
}
