/*
 * Selects the users whose notepad page can be opened. Each user needs at least one non-business
 * account and a bank code that matches an account URL entry with a non-empty notepad URL.
 * Optionally, the user must also have a pending notepad message flag. The has-method only checks
 * whether the same list is non-empty.
 */
package com.jaldavik.mobile.android.notepad

import com.jaldavik.mobile.android.sfpcontent.AccountUrlsProvider
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.notepad.NotepadMessageFlagHandler

public class NotepadRepositoryImpl(private val accountUrlsProvider: AccountUrlsProvider, private val userCollectionProvider: NotepadHandler.BenutzerCollectionProvider, private val notepadMessageFlagHandler: NotepadMessageFlagHandler) {


    public fun hasUserWithNotepadUrlAndNonBusinessAccounts(
        withNotepadMessages: Boolean
    ): Boolean {
        val userWithNotepadUrlAndNonBusinessAccounts =
            getUserWithNotepadUrlAndNonBusinessAccounts(withNotepadMessages)
        return userWithNotepadUrlAndNonBusinessAccounts.isNotEmpty()
    }

    public fun getUserWithNotepadUrlAndNonBusinessAccounts(
        withNotepadMessages: Boolean
    ): List<Benutzer> {
        val benutzerList = userCollectionProvider.benutzer
        val accountUrls = accountUrlsProvider.getAccountUrls()
        val benutzerWithUrl = mutableListOf<Benutzer>()
        for (benutzer in benutzerList) {
            // && binds tighter than ||, so a user is skipped when messages are required and none
            // is flagged, or when the user has no non-business account. With withNotepadMessages
            // false, only the account check applies.
            if (withNotepadMessages && !notepadMessageFlagHandler.hasNotepadMessage(
                    benutzer.hbciBenutzer
                ) || !hasNonBusinessAccount(benutzer)
            ) {
                continue
            }

            // The loop stops at the first matching entry, so a user is added at most once.
            for (accountUrl in accountUrls) {
                if (!accountUrl.notepad.isNullOrEmpty() && accountUrl.bankCode == benutzer.bankCodeNumber) {
                    benutzerWithUrl.add(benutzer)
                    break
                }
            }
        }

        // The list follows the iteration order of the user collection.
        return benutzerWithUrl
    }

    /**
     * A user with no accounts yields false and is skipped.
     */
    private fun hasNonBusinessAccount(user: Benutzer): Boolean {
        return user.konten.any { account: Konto -> !account.isBusinessAccount }
    }
}
