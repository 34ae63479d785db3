/*
 * Links bank accounts for a bank code in one suspending chain. Bank data is fetched first, then
 * the repository supplies a user shell and the account list. Only the accounts the caller selected
 * are kept, and their kinds are set from server data or a fallback. The repository then generates
 * those accounts, and any exception along the way comes back as a failed Result instead of being
 * thrown.
 */
package com.jaldavik.smob.android.mkabridge

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.utils.KontoUtils

class CreateHbciAccountsUseCase(
    private val hbciRepository: MkaHbciRepository,
    private val requestIkeaDataUseCase: RequestIkeaDataUseCase
) {
    suspend fun execute(
        blz: String,
        userId: String,
        pin: CharArray,
        permanentPinSave: Boolean,
        accounts: List<MatchingAccountId>,
        activity: AppCompatActivity
    ): Result<Unit> {
        return runCatching {
            // Passes the caller's activity and its fragment manager to the repository calls below.
            val fragmentCallbacks = object : BaseFragmentCallbacks {
                override fun getActivity(): AppCompatActivity = activity
                override fun getSupportFragmentManager(): FragmentManager = activity.supportFragmentManager
            }

            // getOrThrow turns a failed lookup into an exception, which runCatching returns as
            // this call's failure.
            val ikeaData = requestIkeaDataUseCase.execute(blz).getOrThrow()

            val userShell =
                hbciRepository.requestUserShell(
                    userId,
                    pin,
                    ikeaData,
                    fragmentCallbacks
                )

            val hbciAccounts = hbciRepository.requestSyncAccounts(
                userId,
                pin,
                ikeaData,
                userShell,
                fragmentCallbacks
            )
            // Sets blz on every entry whose account is non-null, whatever value it held before.
            setPotentiallyMissingBlz(blz, hbciAccounts)

            // filter only the selected sync accounts
            val selectedHbciAccounts = hbciAccounts
                .filter { hbciAccount -> hbciAccount.matchingAccountId in accounts }

            val kahData = hbciRepository.requestKah(selectedHbciAccounts)

            KontoUtils.setKontoArtFromKAHServer(selectedHbciAccounts, kahData)

            // Kinds from the server are applied first; the fallback runs only when no response or
            // no daten came back.
            if (kahData?.daten == null) {
                KontoUtils.setFallbackKontoArt(selectedHbciAccounts)
            }

            val accountsToGenerate = selectedHbciAccounts.map(Konto::getAccount)
            hbciRepository.generateAccounts(
                accountsToGenerate,
                pin,
                permanentPinSave,
                ikeaData,
                userShell
            )
        }
    }

    private fun setPotentiallyMissingBlz(blz: String, accounts: List<Konto>) {
        accounts.forEach { konto -> konto.account?.blz = blz }
    }
}
