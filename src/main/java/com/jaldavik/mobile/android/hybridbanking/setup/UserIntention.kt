/*
 * Defines the set of intentions a setup flow can carry, as a sealed type that can be passed
 * through Android Parcels. Each of the four singleton cases writes one int marker and, when read
 * back, consumes that int and returns the same object instance, so identity checks still hold
 * after unparceling. AccountAssistant carries data: three strings written and read back in the
 * same fixed order. The @JvmField CREATOR on each case is what Android looks up to rebuild that
 * case from a Parcel.
 */
package com.jaldavik.mobile.android.hybridbanking.setup

import android.os.Parcel
import android.os.Parcelable

sealed class UserIntention : Parcelable {
    object InitialSetup : UserIntention() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InitialSetup> {
            override fun createFromParcel(source: Parcel): InitialSetup {
                // The int is read only to advance the parcel past the marker written by
                // writeToParcel; its value is ignored.
                source.readInt()
                return InitialSetup
            }
            override fun newArray(size: Int) = arrayOfNulls<InitialSetup?>(size)
        }
        override fun describeContents(): Int = 0
        /**
         * Writes a marker int of 1 so every singleton case occupies the same parcel space that
         * createFromParcel consumes.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    object FurtherSetup : UserIntention() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FurtherSetup> {
            override fun createFromParcel(source: Parcel): FurtherSetup {
                source.readInt()
                return FurtherSetup
            }
            override fun newArray(size: Int) = arrayOfNulls<FurtherSetup?>(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    object Fusion : UserIntention() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Fusion> {
            override fun createFromParcel(source: Parcel): Fusion {
                source.readInt()
                return Fusion
            }
            override fun newArray(size: Int) = arrayOfNulls<Fusion?>(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }

    data class AccountAssistant(val bankCode: String, val loginName: String, val customerId: String?) : UserIntention() {
        override fun describeContents() = 0

        /**
         * Field order here must match the read order in createFromParcel, or values land in the
         * wrong properties.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(bankCode)
            writeString(loginName)
            // customerId may be null; it is read back with readString and no null assertion, so
            // null survives the round trip.
            writeString(customerId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountAssistant> = object : Parcelable.Creator<AccountAssistant> {
                // The first two reads assert non-null, so a parcel holding null for bankCode or
                // loginName throws on unparceling.
                override fun createFromParcel(source: Parcel): AccountAssistant = AccountAssistant(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()
                )
                override fun newArray(size: Int): Array<AccountAssistant?> = arrayOfNulls(size)
            }
        }
    }

    object Unknown : UserIntention() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(source: Parcel): Unknown {
                // Consumes the marker int, as in the other singleton cases.
                source.readInt()
                return Unknown
            }
            override fun newArray(size: Int) = arrayOfNulls<Unknown?>(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
    }
}
