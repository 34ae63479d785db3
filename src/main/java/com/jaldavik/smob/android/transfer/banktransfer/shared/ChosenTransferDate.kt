/*
 * Models four ways a transfer date can be chosen: a fixed scheduled date, the next possible date,
 * a standing order with a first date, an optional last date, a cycle and an execution day, or real
 * time. Each case is its own Parcelable with its own CREATOR, so whoever reads one back must know
 * the concrete class, because the sealed base has no CREATOR.
 */
package com.jaldavik.smob.android.transfer.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.threeten.bp.LocalDate
import com.jaldavik.smob.android.model.CycleEntry as StandingOrderCycle

sealed class ChosenTransferDate : Parcelable {
    data class Scheduled(val date: LocalDate) : ChosenTransferDate() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Scheduled> {
                override fun createFromParcel(parcel: Parcel) = Scheduled(parcel.readSerializable() as LocalDate)
                override fun newArray(size: Int) = arrayOfNulls<Scheduled>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(date as Serializable)
        }
    }

    object NextPossible : ChosenTransferDate() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NextPossible> {
            override fun createFromParcel(parcel: Parcel): NextPossible {
                // Consumes the placeholder int that writeToParcel wrote so the parcel position
                // stays aligned, then returns the single shared instance, so identity checks
                // against NextPossible still hold after unparcelling.
                parcel.readInt()
                return NextPossible
            }

            override fun newArray(size: Int) = arrayOfNulls<NextPossible>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder 1, whose value is never checked on reading.
            parcel.writeInt(1)
        }
    }

    data class StandingOrder(val first: LocalDate, val last: LocalDate?, val cycle: StandingOrderCycle, val executionDay: Int) : ChosenTransferDate() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StandingOrder> {
                // Reads in the order writeToParcel writes: first, last, cycle, executionDay;
                // changing one side without the other shifts every later field.
                override fun createFromParcel(parcel: Parcel) = StandingOrder(
                    parcel.readSerializable() as LocalDate,
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as StandingOrderCycle,
                    parcel.readInt()
                )
                override fun newArray(size: Int) = arrayOfNulls<StandingOrder>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // These casts fail at runtime unless LocalDate and StandingOrderCycle implement
            // Serializable.
            parcel.writeSerializable(first as Serializable)
            // A null last is written as a null Serializable and read back as null.
            parcel.writeSerializable(last as Serializable?)
            parcel.writeSerializable(cycle as Serializable)
            parcel.writeInt(executionDay)
        }
    }

    object RealTime : ChosenTransferDate() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RealTime> {
            override fun createFromParcel(parcel: Parcel): RealTime {
                // As in NextPossible, the int is skipped and the singleton is returned.
                parcel.readInt()
                return RealTime
            }

            override fun newArray(size: Int) = arrayOfNulls<RealTime>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
}
