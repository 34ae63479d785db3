/*
 * Holds the shared state of an HBCI account setup flow: a LiveData list of per-account setup
 * states, the setup response, a PIN kept as a char array and a flag for saving it. clear() resets
 * every field, and it calls clear() on the PIN array before the reference is dropped.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.shared

import androidx.lifecycle.MutableLiveData
import com.jaldavik.hbci.response.AccountSetupResponse
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.mka.domain.clear
import com.jaldavik.smob.android.model.Konto

class HbciDataRepository {
    val accounts = MutableLiveData<List<AccountState>>()
    var accountSetupResponse: AccountSetupResponse? = null
    var pinForAccountGeneration: CharArray? = null
    var shouldSavePin: Boolean = false

    fun clear() {
        // postValue applies the empty list later on the main thread, so observers and a direct
        // read of accounts.value may still see the old list right after clear() returns.
        accounts.postValue(emptyList())
        accountSetupResponse = null

        pinForAccountGeneration?.clear()
        pinForAccountGeneration = null

        shouldSavePin = false
    }

    data class AccountState(
        val displayAccount: HybridAccount,
        val backingAccount: Konto,
        val setupState: AccountSetupState
    ) {
        /**
         * Both setup variants count regardless of their login name. ShouldBeSetup and DoNotSetup
         * give false. The value is computed once, at construction.
         */
        val isAlreadySetup: Boolean =
            setupState is AccountSetupState.SetupViaHbci || setupState is AccountSetupState.SetupViaMka
        /**
         * Uses equality because ShouldBeSetup is a singleton object with no data.
         */
        val shouldBeSetup: Boolean = setupState == AccountSetupState.ShouldBeSetup
    }

    sealed class AccountSetupState {
        data class SetupViaMka(val mkaLoginName: String) : AccountSetupState()
        data class SetupViaHbci(val newLoginName: String) : AccountSetupState()
        object ShouldBeSetup : AccountSetupState()
        object DoNotSetup : AccountSetupState()
    }
}
