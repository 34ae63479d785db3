/*
 * Holds a bank's name, blz, bic and optional rz, and lets it travel through an Android Parcel.
 * writeToParcel and BankCreator must agree: fields are written and read back in the same order, so
 * changing one means changing the other. Equality and the hash both use all four fields, so two
 * banks match only when every field, rz included, is equal.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.bank

import android.os.Parcel
import android.os.Parcelable

class Bank(
    private val name: String,
    private val blz: String,
    private val bic: String,
    private val rz: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns only blz, so two banks that differ in other fields but share a blz print alike.
     */
    override fun toString(): String {
        return blz
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Bank) {
            return false
        }

        if (name != other.name) {
            return false
        }
        if (blz != other.blz) {
            return false
        }
        if (bic != other.bic) {
            return false
        }
        return rz == other.rz
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + blz.hashCode()
        result = 31 * result + bic.hashCode()
        // A null rz adds 0, which fits equals, where two null rz values count as equal.
        result = 31 * result + (rz?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(blz)
        out.writeString(bic)
        out.writeString(rz)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bank> = BankCreator()
    }

    class BankCreator : Parcelable.Creator<Bank> {
        override fun createFromParcel(source: Parcel): Bank {
            // The three !! require non-null strings in those positions, which writeToParcel
            // supplies from non-null fields; only rz may come back null.
            return Bank(
                name = source.readString()!!,
                blz = source.readString()!!,
                bic = source.readString()!!,
                rz = source.readString()
            )
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
