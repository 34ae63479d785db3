/*
 * Checks how the notepad repository selects users, using stub providers for account URLs by bank
 * code, for a fixed user list and for an in-memory message flag set. In these cases a user
 * qualifies when an entry for their bank code has a non-empty notepad URL and they hold an account
 * not marked as business. When messages are asked for, the user's flag must be set as well. The
 * shared repository holds three users with one bank code each, and only the first of them meets
 * both rules.
 */
package com.jaldavik.mobile.android.notepad

import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.mobile.android.base.app.AccountUrls
import com.jaldavik.mobile.android.sfpcontent.AccountUrlsProvider
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.notepad.NotepadMessageFlagHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.jaldavik.hbci.model.Benutzer as HbciBenutzer

/** Which users the notepad opens for: a notepad URL for their bank, a private account, a message. */
class NotepadRepositoryTest {

    /**
     * Makes one account per flag, numbered as the bank code plus the index. True gives the
     * business account type and false the value 1. For example, user("10000000", true, false) gets
     * account 100000000 as business and 100000001 as type 1.
     */
    private fun user(bankCode: String, vararg business: Boolean) =
        Benutzer(HbciBenutzer().apply { keaBlz = bankCode }, false).apply {
            business.forEachIndexed { i, isBusiness ->
                addKonto(Konto(HbciAccount().apply {
                    kontoNr = "$bankCode$i"
                    kontoArtFromHiupd = if (isBusiness) HbciAccount.KONTOART_BUSINESS else 1
                }))
            }
        }

    /**
     * One URL entry links a bank code to its notepad address.
     */
    private fun urls(bankCode: String, notepad: String?) = AccountUrls().apply {
        this.bankCode = bankCode
        this.notepad = notepad
    }

    /**
     * Flags are kept per HBCI user in this set. The handler adds to it, removes from it and checks
     * membership.
     */
    private val flagged = mutableSetOf<HbciBenutzer>()
    private val flags = object : NotepadMessageFlagHandler {
        override fun setNotepadMessageFlag(benutzer: HbciBenutzer) { flagged += benutzer }
        override fun deleteNotepadMessageFlag(benutzer: HbciBenutzer) { flagged -= benutzer }
        override fun hasNotepadMessage(benutzer: HbciBenutzer) = benutzer in flagged
    }

    /**
     * Wires the given URLs and users into a new repository that shares this test's flag handler.
     */
    private fun repository(users: List<Benutzer>, accountUrls: List<AccountUrls>) = NotepadRepositoryImpl(
        object : AccountUrlsProvider {
            override fun getAccountUrls() = accountUrls
        },
        object : NotepadHandler.BenutzerCollectionProvider {
            override val benutzer: Collection<Benutzer> = users
        },
        flags,
    )

    /**
     * Qualifies: its bank has a notepad URL, and one of its two accounts is private.
     */
    private val privateUser = user("10000000", true, false)
    /**
     * Fails: it has a URL, but its only account is a business one.
     */
    private val businessUser = user("20000000", true)
    /**
     * Fails: its only account is private, but its bank's notepad URL is empty.
     */
    private val noNotepadUser = user("30000000", false)
    private val repository = repository(
        listOf(privateUser, businessUser, noNotepadUser),
        listOf(urls("10000000", "https://notepad.example/a"), urls("20000000", "https://notepad.example/b"), urls("30000000", "")),
    )

    @Test
    fun onlyUsersWithANotepadUrlAndAPrivateAccountQualify() {
        // With false, message flags play no part, and only the private user is listed.
        assertEquals(listOf(privateUser), repository.getUserWithNotepadUrlAndNonBusinessAccounts(false))
        assertTrue(repository.hasUserWithNotepadUrlAndNonBusinessAccounts(false))
    }

    @Test
    fun withNotepadMessagesOnlyFlaggedUsersQualify() {
        // No flag is set yet, so asking for users with messages finds none.
        assertFalse(repository.hasUserWithNotepadUrlAndNonBusinessAccounts(true))
        flags.setNotepadMessageFlag(privateUser.hbciBenutzer)
        assertEquals(listOf(privateUser), repository.getUserWithNotepadUrlAndNonBusinessAccounts(true))
        // Flagging the business user afterwards changes nothing, because that user already fails
        // the account rule.
        flags.setNotepadMessageFlag(businessUser.hbciBenutzer)
        assertEquals(listOf(privateUser), repository.getUserWithNotepadUrlAndNonBusinessAccounts(true))
    }

    @Test
    fun aUserWithTwoNotepadUrlsIsListedOnce() {
        // Two URL entries for the same bank code must still list the user only once.
        val twice = repository(listOf(privateUser), listOf(urls("10000000", "https://notepad.example/a"), urls("10000000", "https://notepad.example/c")))
        assertEquals(listOf(privateUser), twice.getUserWithNotepadUrlAndNonBusinessAccounts(false))
    }
}
