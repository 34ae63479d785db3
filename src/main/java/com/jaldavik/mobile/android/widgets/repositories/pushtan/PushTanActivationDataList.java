/*
 * Collects PushTanActivationData entries in insertion order and records, as a list index, which
 * entry is waiting for a Freischaltcode. That index defaults to -1, meaning no entry is waiting.
 * The list as a whole counts as valid as soon as any entry is valid.
 */
package com.jaldavik.mobile.android.widgets.repositories.pushtan;

import com.jaldavik.mobile.android.base.widgets.WidgetData;

import java.util.ArrayList;
import java.util.List;

public class PushTanActivationDataList extends WidgetData {

    /**
     * Sentinel for "no entry waiting"; real indices into the list start at 0, so -1 cannot clash
     * with one.
     */
    private static final int DEFAULT_WIDGET_INDEX = -1;

    private int waitingForFreischaltcodeWidgetIndex = DEFAULT_WIDGET_INDEX;

    private List<PushTanActivationData> pushTanActivationDataList;

    public PushTanActivationDataList() {
        pushTanActivationDataList = new ArrayList<PushTanActivationData>();
    }


    public void add(PushTanActivationData data) {
        pushTanActivationDataList.add(data);
    }

    public PushTanActivationData get(int pos) {
        return pushTanActivationDataList.get(pos);
    }

    public int size() {
        return pushTanActivationDataList.size();
    }

    public int getWaitingForFreischaltcodeWidgetIndex() {
        return waitingForFreischaltcodeWidgetIndex;
    }

    public void setWaitingForFreischaltcodeWidgetIndex(final int waitingForFreischaltcodeWidgetIndex) {
        this.waitingForFreischaltcodeWidgetIndex = waitingForFreischaltcodeWidgetIndex;
    }

    public boolean hasWidgetWaitingForFreischaltcode() {
        return waitingForFreischaltcodeWidgetIndex != DEFAULT_WIDGET_INDEX;
    }

    @Override
    public boolean isValid() {
        boolean valid = false;

        // valid as soon as one entry is valid
        for (PushTanActivationData activationData : pushTanActivationDataList) {
            // Once valid is true, the short-circuit skips isValid for all later entries and valid
            // stays true; an empty list never enters the loop and returns false.
            if (!valid && !activationData.isValid()) {
                continue;
            }
            valid = true;
        }

        return valid;
    }
}
