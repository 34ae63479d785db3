/*
 * Holds a versioned list of phone entries.
 */
package com.jaldavik.mobile.android.sfpcontent.response;

import java.util.List;
import java.util.Vector;

public class Phone extends Versioned {

    List<PhoneData> mPhoneData;

    /**
     * @return the phoneData
     */
    public List<PhoneData> getPhoneData() {
        return this.mPhoneData;
    }

    /**
     * @param phoneData
     *            the phoneData to set
     */
    public void setPhoneData(List<PhoneData> phoneData) {
        this.mPhoneData = phoneData;
    }

    public void addPhoneData(PhoneData data) {
        // The list starts null, so getPhoneData returns null until data is added or set; the first
        // add creates a Vector.
        if (mPhoneData == null)
            mPhoneData = new Vector<PhoneData>();
        mPhoneData.add(data);
    }
}
