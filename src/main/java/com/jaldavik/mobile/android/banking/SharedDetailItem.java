/*
 * Holds one title, detail and subtitle row with an image resource id and an editable flag, and
 * moves it through an Android Parcel. writeToParcel writes the three strings as one array, then
 * the flag as a one-element boolean array, then the image id. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.jaldavik.mobile.android.banking;

import android.os.Parcel;
import android.os.Parcelable;

public class SharedDetailItem implements Parcelable
{
    public String itemTitle;
    public String itemDetail;
    public String itemSubtitle;
    public int imageResId;
    public boolean isEditable;
    
    public SharedDetailItem()
    {
    }
    
    /**
     * The read order must mirror writeToParcel. Reordering either side silently shifts values into
     * the wrong fields.
     */
    public SharedDetailItem(Parcel parcel)
    {
        // readStringArray and readBooleanArray fill these preallocated arrays, so their lengths
        // must stay equal to the 3 strings and 1 flag that writeToParcel writes.
        String[] stringArray = new String[3];
        boolean[] booleanArray = new boolean[1];
        parcel.readStringArray(stringArray);
        parcel.readBooleanArray(booleanArray);
        itemTitle    = stringArray[0];
        itemDetail   = stringArray[1];
        itemSubtitle = stringArray[2];
        imageResId   = parcel.readInt();
        isEditable   = booleanArray[0];
    }
    
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<SharedDetailItem>() {
        
        @Override
        public SharedDetailItem createFromParcel(Parcel parcel)
        {
            return new SharedDetailItem(parcel);
        }
        
        @Override
        public SharedDetailItem[] newArray(int size)
        {
            return new SharedDetailItem[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeStringArray(new String[] { itemTitle, itemDetail, itemSubtitle });
        parcel.writeBooleanArray(new boolean[] { isEditable });
        parcel.writeInt(imageResId);
    }
}
