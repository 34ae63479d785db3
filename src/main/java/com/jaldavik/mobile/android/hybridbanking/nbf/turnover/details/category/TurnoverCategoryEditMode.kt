/*
 * Carries how category editing was opened, as a Parcelable. Select holds a list index and an
 * optional current category. Edit names a turnover part by account, turnover and part ids, and
 * always has a category. Each subclass writes its fields in a fixed order, and its CREATOR must
 * read them back in exactly that order.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category

import android.os.Parcel
import android.os.Parcelable

sealed class TurnoverCategoryEditMode : Parcelable {

    /**
     * Nullable here because Select allows no category while Edit always has one.
     */
    abstract val categoryId: Int?

    class Select(val index: Int, override val categoryId: Int?) : TurnoverCategoryEditMode() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(index)

            // A null is written as the flag 0 alone; otherwise the flag 1 is followed by the
            // value. For example, index 3 with category 7 writes 3, 1, 7, and index 3 with null
            // writes 3, 0.
            if (categoryId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(categoryId)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Select> = object :
                Parcelable.Creator<Select> {
                override fun createFromParcel(source: Parcel) = Select(
                    index = source.readInt(),
                    categoryId = if (source.readInt() == 0) null else source.readInt()
                )
                override fun newArray(size: Int): Array<Select?> = arrayOfNulls(size)
            }
        }
    }

    class Edit(
        val accountId: String,
        val turnoverId: String,
        val partTurnoverId: String,
        override val categoryId: Int
    ) : TurnoverCategoryEditMode() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(accountId)
            dest.writeString(turnoverId)
            dest.writeString(partTurnoverId)
            // Non-null, so it is written without a flag.
            dest.writeInt(categoryId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = object :
                Parcelable.Creator<Edit> {
                override fun createFromParcel(source: Parcel) = Edit(
                    accountId = source.readString()!!,
                    turnoverId = source.readString()!!,
                    partTurnoverId = source.readString()!!,
                    categoryId = source.readInt()
                )
                override fun newArray(size: Int): Array<Edit?> = arrayOfNulls(size)
            }
        }

    }

}
