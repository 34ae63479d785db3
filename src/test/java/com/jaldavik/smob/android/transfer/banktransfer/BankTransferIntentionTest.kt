/*
 * Checks that each UserIntention maps to the TransferTypes segment type given for it. Also checks
 * that Parcelable values come back equal after a write and a read through an Android Parcel, which
 * Robolectric provides on the JVM. Both parcel checks go through the private roundTrip helper.
 */
package com.jaldavik.smob.android.transfer.banktransfer

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.smob.android.model.CycleEntry
import com.jaldavik.smob.android.model.TransferTypes
import com.jaldavik.smob.android.transfer.banktransfer.shared.ChosenTransferDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** The bank transfer's intention and chosen date: the HBCI order each intention sends, and both kept across a parcel. */
@RunWith(RobolectricTestRunner::class)
class BankTransferIntentionTest {

    @Test
    fun eachIntentionSendsItsOrder() {
        assertEquals(TransferTypes.TransferType.HKCCS, UserIntention.BankTransfer.toSegment())
        assertEquals(TransferTypes.TransferType.HKCUM, UserIntention.InternalTransfer.toSegment())
        assertEquals(TransferTypes.TransferType.HKCDB, UserIntention.CreateStandingOrder.toSegment())
        assertEquals(TransferTypes.TransferType.HKCDN, UserIntention.EditStandingOrder.toSegment())
        assertEquals(TransferTypes.TransferType.HKCSA, UserIntention.EditScheduledTransfer.toSegment())
        // Both template intentions map to NONE rather than to an order type.
        assertEquals(TransferTypes.TransferType.NONE, UserIntention.CreateTemplate.toSegment())
        assertEquals(TransferTypes.TransferType.NONE, UserIntention.EditTemplate.toSegment())
    }

    @Test
    fun intentionAndStandingOrderDateSurviveAParcel() {
        // This uses assertSame, not assertEquals: reading back must give the very same intention
        // object, not an equal copy.
        assertSame(UserIntention.EditStandingOrder, roundTrip<UserIntention>(UserIntention.EditStandingOrder))

        // A standing order date with no last execution date, a MONTHLY cycle entry of 3 and a
        // trailing 15. Equality after the round trip shows each of these was written and read.
        val date = ChosenTransferDate.StandingOrder(
            LocalDate.of(2027, 1, 15), null, CycleEntry(TransferTypes.TimeUnit.MONTHLY, 3), 15
        )
        assertEquals(date, roundTrip<ChosenTransferDate>(date))
    }

    /**
     * writeParcelable stores the class name ahead of the fields, so the read needs a class loader
     * that can find that class. The test's own loader is used, and the deprecation warning for the
     * untyped readParcelable overload is suppressed.
     */
    private fun <T : Parcelable> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(value, 0)
        // Writing leaves the position at the end of the data. Without rewinding to 0, the read
        // would start past everything written.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        return parcel.readParcelable<T>(javaClass.classLoader)!!.also { parcel.recycle() }
    }
}
