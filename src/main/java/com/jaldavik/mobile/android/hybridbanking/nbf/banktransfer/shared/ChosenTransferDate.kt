/*
 * Models the transfer date a user picked as one of four Parcelable cases: the next possible date,
 * real time, a single scheduled date, or a standing order with first and last dates, a cycle and
 * an execution day. Each case writes itself to a Parcel and has its own CREATOR, which reads the
 * fields back in the order they were written. The two object cases carry no data, so they write a
 * single int and return the existing singleton when read. Dates and the cycle are stored as
 * Serializable values.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.smob.android.model.CycleEntry
import com.jaldavik.smob.android.model.TransferTypes
import org.threeten.bp.LocalDate

sealed class ChosenTransferDate : Parcelable {
    object NextPossible : ChosenTransferDate() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The int's value is never checked; createFromParcel reads and discards exactly this
            // one int, which keeps writes and reads in step.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NextPossible> =
                object : Parcelable.Creator<NextPossible> {
                    override fun newArray(size: Int): Array<NextPossible?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(`in`: Parcel): NextPossible {
                        // Returning the singleton instead of a new instance means identity and
                        // `is` checks against NextPossible still hold after unparceling.
                        `in`.readInt()
                        return NextPossible
                    }
                }
    }

    object RealTime : ChosenTransferDate() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RealTime> =
                object : Parcelable.Creator<RealTime> {
                    override fun newArray(size: Int): Array<RealTime?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(`in`: Parcel): RealTime {
                        // The read mirrors the single int written in RealTime.writeToParcel.
                        `in`.readInt()
                        return RealTime
                    }
                }
    }

    /**
     * As a data class, two Scheduled values with the same date are equal, including one restored
     * from a Parcel.
     */
    data class Scheduled(val date: LocalDate) : ChosenTransferDate() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Scheduled> {
                override fun createFromParcel(parcel: Parcel): Scheduled = Scheduled(parcel.readSerializable() as LocalDate)
                override fun newArray(size: Int): Array<Scheduled?> = arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(date)
        }

        override fun describeContents(): Int = 0
    }

    /**
     * A null last is written and read back as null through the nullable cast. Without explicit
     * arguments, the cycle is monthly with 1 and executionDay is -1.
     */
    data class StandingOrder(
            val first: LocalDate,
            val last: LocalDate?,
            val cycle: CycleEntry = CycleEntry(TransferTypes.TimeUnit.MONTHLY, 1),
            val executionDay: Int = -1
    ) : ChosenTransferDate() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StandingOrder> =
                    object : Parcelable.Creator<StandingOrder> {
                        // Fields are read in the same order writeToParcel writes them: first,
                        // last, cycle, executionDay. Changing the order on only one side would
                        // assign values to the wrong fields.
                        override fun createFromParcel(parcel: Parcel): StandingOrder = StandingOrder(
                                parcel.readSerializable() as LocalDate,
                                parcel.readSerializable() as LocalDate?,
                                parcel.readSerializable() as CycleEntry,
                                parcel.readInt()
                        )

                        override fun newArray(size: Int): Array<StandingOrder?> = arrayOfNulls(size)
                    }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(first)
            parcel.writeSerializable(last)
            parcel.writeSerializable(cycle)
            // executionDay is written last as a plain int, after the three Serializable values.
            parcel.writeInt(executionDay)
        }

        override fun describeContents(): Int = 0
    }
}
