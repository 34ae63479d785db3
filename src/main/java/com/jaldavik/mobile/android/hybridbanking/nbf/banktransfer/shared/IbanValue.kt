/*
 * Holds an IBAN that is always stored in the form returned by IbanFormatter.unformat, both at
 * construction and on each assignment. The display form comes from IbanFormatter.format when it is
 * read. Only the stored form is parceled, and restoring it goes through the constructor, so
 * unformat runs again.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.base.utils.IbanFormatter

open class IbanValue(_value: String): Parcelable {
    /**
     * The custom setter applies unformat again, so values assigned later are normalized the same
     * way as the constructor argument.
     */
    var value: String = IbanFormatter.unformat(_value)
        set(value) {
            field = IbanFormatter.unformat(value)
        }

    /**
     * This is computed on every read and never cached, so it always reflects the current value.
     */
    val formattedValue: String
        get() = IbanFormatter.format(value)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IbanValue> =
                object : Parcelable.Creator<IbanValue> {
                    override fun newArray(size: Int): Array<IbanValue?> {
                        return arrayOfNulls(size)
                    }

                    // This always builds a plain IbanValue, so an instance of a subclass comes
                    // back as the base class unless that subclass has its own CREATOR.
                    override fun createFromParcel(`in`: Parcel): IbanValue {
                        return IbanValue(`in`.readString())
                    }
                }
    }
}
