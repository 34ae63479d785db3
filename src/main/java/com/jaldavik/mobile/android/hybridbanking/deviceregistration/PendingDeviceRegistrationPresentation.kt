/*
 * Carries one pending registration with its display data as a Parcelable. It can pass through
 * Android Bundles or Intents. writeToParcel and the CREATOR's createFromParcel must write and read
 * the fields in exactly the same order and encoding.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration

class PendingDeviceRegistrationPresentation(
        val id: PendingDeviceRegistration.Id,
        val tanMethodName: String,
        val isSparkasse: Boolean,
        val instituteName: String?,
        val remainingDays: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(id, flags)
        parcel.writeString(tanMethodName)
        // Stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isSparkasse) 1 else 0)
        parcel.writeString(instituteName)
        // A nullable Int is written as a presence flag followed by the value, so 5 becomes [1, 5]
        // and null becomes [0].
        if (remainingDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remainingDays)
        }
    }

    companion object CREATOR : Parcelable.Creator<PendingDeviceRegistrationPresentation> {
        override fun createFromParcel(parcel: Parcel): PendingDeviceRegistrationPresentation {
            // The !! on the id and the TAN method name throws if the parcel holds null for either,
            // while the institute name may be null.
            return PendingDeviceRegistrationPresentation(
                    parcel.readParcelable(PendingDeviceRegistrationPresentation::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PendingDeviceRegistrationPresentation?> {
            return arrayOfNulls(size)
        }
    }

}
