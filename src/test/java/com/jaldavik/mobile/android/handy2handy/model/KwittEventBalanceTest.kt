/*
 * Builds KwittEvent objects in memory, with contacts from createUnknown, and checks
 * calculateBalances through the deltas map from member id to delta amount. A positive delta is
 * what a member gets back and a negative one what they owe, as the worked splits below show.
 */
package com.jaldavik.mobile.android.handy2handy.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A shared event's balances: who paid, who owes, split by parts or given amounts. */
@RunWith(RobolectricTestRunner::class)
class KwittEventBalanceTest {

    private val owner = H2HContact.createUnknown("owner", "h-owner")
    private val friend = H2HContact.createUnknown("friend", "h-friend")
    private val guest = H2HContact.createUnknown("guest", "h-guest")

    /**
     * Keys the results by member id, so "owner", "friend" and "guest" look up each balance; a
     * member missing from the result would read as null.
     */
    private fun deltas(event: KwittEvent) = event.calculateBalances().associate { it.member.id to it.deltaAmount }

    @Test
    fun anExpenseSplitByPartsLeavesTheRestWithThePayer() {
        val event = KwittEvent(owner)
        // The owner pays 3000 split by parts 1 to 2: the friend's share is 3000 × 1/3 = 1000, and
        // the owner's own 2000 share offsets what they paid, leaving +1000 and −1000.
        val dinner = KwittEventExpense(owner, owner).apply {
            amount = Amount.createEurAmount(3000L)
            setShareType(KwittEventExpense.ShareType.parts)
            addDebit(friend).shareValue = 1
            addDebit(owner).shareValue = 2
        }
        event.expenses.add(dinner)

        val deltas = deltas(event)
        assertEquals(1000L, deltas["owner"])
        assertEquals(-1000L, deltas["friend"])
    }

    @Test
    fun aMemberWithoutExpensesHasAZeroBalanceAndGivenAmountsAreTakenAsTheyAre() {
        val event = KwittEvent(owner)
        event.eventMembers.add(guest)
        // No share type is set here and the share value 500 is taken as an amount: the friend paid
        // 500 for the owner alone, giving +500 and −500, while the guest is only a member and
        // comes out at 0.
        event.expenses.add(KwittEventExpense(friend, friend).apply {
            amount = Amount.createEurAmount(500L)
            addDebit(owner).shareValue = 500
        })

        val deltas = deltas(event)
        assertEquals(0L, deltas["guest"])
        assertEquals(500L, deltas["friend"])
        assertEquals(-500L, deltas["owner"])
    }
}
