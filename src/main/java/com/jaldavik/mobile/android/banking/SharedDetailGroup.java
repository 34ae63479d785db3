/*
 * Holds one titled group of detail rows, plus a click identifier, image id and clickable flag, and
 * can be passed through a Parcel. Only the title, the click identifier and the item list are
 * written and read. After a round trip, imageResId and isClickable come back as 0 and false.
 */
package com.jaldavik.mobile.android.banking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SharedDetailGroup implements Parcelable {

    public static final String EXTRA_TAG = "SHARED_DETAIL_GROUP_EXTRA";

    public static final Creator<SharedDetailGroup> CREATOR = new Creator<SharedDetailGroup>() {
        @Override
        public SharedDetailGroup createFromParcel(Parcel parcel) {
            return new SharedDetailGroup(parcel);
        }

        @Override
        public SharedDetailGroup[] newArray(int size) {
            return new SharedDetailGroup[size];
        }
    };

    public String groupTitle;
    public String clickListenerIdentifier;
    public int imageResId;
    /**
     * Starts as an empty list so builders can append rows right after construction.
     */
    public ArrayList<SharedDetailItem> groupItems = new ArrayList<>();
    public boolean isClickable;

    public SharedDetailGroup() { }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other mismatches the fields.
     */
    public SharedDetailGroup(Parcel parcel) {
        groupTitle = parcel.readString();
        clickListenerIdentifier = parcel.readString();
        // The group's class loader is passed so the SharedDetailItem elements can be rebuilt.
        groupItems = parcel.readArrayList(SharedDetailGroup.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(groupTitle);
        parcel.writeString(clickListenerIdentifier);
        parcel.writeList(groupItems);
    }
}
