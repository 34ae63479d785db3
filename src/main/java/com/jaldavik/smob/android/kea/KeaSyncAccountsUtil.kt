/*
 * Turns the HBCI user's accounts into KeaAccount entries. It keeps only EUR or currency-less
 * accounts that pass KontoUtils.unterstuetzterGvVerfuegbar and are not insurance accounts. Each
 * kept account becomes a Konto and is matched by matchingAccountId, first against the MKA local
 * account repository and then against DataManager's accounts.
 */
package com.jaldavik.smob.android.kea

import com.jaldavik.hbci.model.Benutzer
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.utils.KontoUtils

import kotlinx.coroutines.runBlocking

object KeaSyncAccountsUtil {

    @JvmStatic
    fun processAccounts(user: Benutzer): List<KeaAccount> {
        // runBlocking blocks the calling thread until all repository reads and the mapping are
        // done.
        return runBlocking {
            // get account information
            val contractListCache = MkaLib.facade.user.contractListRepositoryLocal.get()
            // This is null when no contract list is cached, so accounts matched in MKA then get a
            // null loginName.
            val branding = contractListCache?.branding
            // associateBy keeps the last account for a duplicate matchingAccountId, and the same
            // holds for the DataManager map below.
            val matchingToAccount =
                MkaLib.facade.account.accountRepositoryLocal.loadAccounts().associateBy { it.matchingAccountId }
            val matchingToExistingAccount = DataManager.getInstance().konten.associateBy { it.matchingAccountId }

            user.konten.orEmpty()
                .filter {
                    (it.kontoWaehrung == null || "EUR" == it.kontoWaehrung)
                            && KontoUtils.unterstuetzterGvVerfuegbar(it)
                            && !KontoUtils.isInsuranceAccount(it)
                }
                .map { hbciAccount ->
                    hbciAccount.kontoWaehrung = "EUR"
                    // Just before this, the currency on the caller's own HBCI account object is
                    // overwritten with EUR, so null currencies also become EUR.
                    val account = Konto(hbciAccount)
                    val existsInMobilePayBySource = matchingToAccount.containsKey(account.matchingAccountId)
                    when {
                        existsInMobilePayBySource -> {
                            account.alreadyExists = true
                            KeaAccount(account, branding?.loginName, true)
                        }
                        else -> {
                            // A DataManager match counts only if its moeglicheBenutzer is
                            // non-null; otherwise the run block below is skipped.
                            val possiblyUpdated = matchingToExistingAccount.get(account.matchingAccountId)
                                ?.takeIf { it.moeglicheBenutzer != null }
                            possiblyUpdated?.run {
                                account.alreadyExists = true
                                // Users are compared with ==, and neuerBenutzerZugewiesen is set
                                // only when none of the existing possible users wraps this HBCI
                                // user.
                                val isUserAlreadyPossibleUser = moeglicheBenutzer.any { it.hbciBenutzer == user }
                                if (isUserAlreadyPossibleUser.not()) {
                                    hbciAccount.neuerBenutzerZugewiesen = true
                                }
                                // A Benutzer wrapping this user is attached only if the Konto has
                                // none, so the loginName read below has a benutzer.
                                if (account.benutzer == null) {
                                    val possibleUser = com.jaldavik.smob.android.model.Benutzer()
                                    possibleUser.hbciBenutzer = user
                                    account.benutzer = possibleUser
                                }
                            }

                            // Example: an account known only to DataManager takes its benutzer's
                            // loginName, and an unknown account takes user.benutzerKennung.
                            val loginName = if (account.alreadyExists) {
                                account.benutzer.loginName
                            } else {
                                user.benutzerKennung
                            }
                            KeaAccount(account, loginName, false)
                        }
                    }
                }
        }
    }
}
