/*
 * Supplies one fixed button widget. init builds ButtonData with a string-resource label, a URL
 * from the string table and a constant tracking event, marks it valid and publishes it through
 * setData.
 */
package com.jaldavik.mobile.android.widgets.repositories.button;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public class ButtonRepository extends Repository<ButtonData> {

    @Override
    public void init() {
        ButtonData btnData = new ButtonData();
        btnData.setLabelResourceId(R.string.dashboard_button_banking);
        btnData.setUrl(StringTable.get(13832));
        btnData.setTrackingEvent(TrackingEvent.ST_ZUM_FINANZSTATUS);
        btnData.setValid(true);
        setData(btnData);
    }

    @Override
    public void refresh() {
        // Rebuilds the same constant data, since none of its inputs change between calls.
        init();
    }
}
