/*
 * Carries one maintenance entry that Gson fills from JSON fields and that can be passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must handle the same six
 * fields in the same order.
 */
package com.jaldavik.mobile.android.sfm.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MaintenanceEntryResponse(
    var hash: String? = null,
    @SerializedName("blz") val blz: String?,
    @SerializedName("titel") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("start") val startDate: String?,
    @SerializedName("end") val endDate: String?
) : Parcelable {

    override fun describeContents(): Int  = 0

    /**
     * Fields go out in constructor order: hash, blz, title, text, startDate, endDate.
     * createFromParcel reads them back by position, so changing the order on one side only mixes
     * up the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hash)
        parcel.writeString(blz)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    /**
     * Naming the companion CREATOR provides the static CREATOR field that Parcelable reading looks
     * for.
     */
    companion object CREATOR : Parcelable.Creator<MaintenanceEntryResponse> {
        override fun createFromParcel(parcel: Parcel): MaintenanceEntryResponse {
            // title and text are non-null, so the `!!` on the third and fourth reads throws if the
            // parcel holds null there.
            return MaintenanceEntryResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MaintenanceEntryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
