/*
 * Gathers the account collaborators behind one interface so callers reach them from a single
 * object: repositories, settings use cases, balance and advanced information use cases, sorting
 * use cases and the feature config parser. Each member is an abstract read-only property with a
 * non-null type and no default. Every implementation must therefore supply all of them, and adding
 * a member breaks each implementation until it does.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountsLocalUseCase
import com.jaldavik.mobile.android.mka.domain.repository.AccountRepository
import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.BalanceUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.GetAdvancedAccountInformationUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.RefreshAdvancedAccountInformationUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.CleanupAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountFeaturesLocalUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.ResetSortingInAllAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.SetSortingInAllAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase

interface AccountFacade {

    /**
     * AccountRepository comes from domain.repository, while AccountRepositoryLocal below comes
     * from coredomain.repository; the settings repository further down is also in domain.
     */
    val accountRepository: AccountRepository
    val accountRepositoryLocal: AccountRepositoryLocal
    val getAccountLocalUseCase: GetAccountLocalUseCase
    val getAccountsLocalUseCase: GetAccountsLocalUseCase
    val cleanupAccountSettingsUseCase: CleanupAccountSettingsUseCase
    val observeAccountSettingsUseCase: ObserveAccountSettingsUseCase
    val getAccountSettingsUseCase: GetAccountSettingsUseCase
    val observeAccountsUseCase: ObserveAccountsUseCase
    val upsertAccountSettingUseCase: UpsertAccountSettingUseCase
    val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal
    /**
     * The name says get, but the type is BalanceUseCase, so callers see only that type's members.
     */
    val getBalanceUseCase: BalanceUseCase
    val getAdvancedAccountInformationUseCase: GetAdvancedAccountInformationUseCase
    /**
     * Resetting and setting the sorting across all account settings are separate use cases, and
     * the interface does not say which to call or in what order.
     */
    val resetSortingInAllAccountSettingsUseCase: ResetSortingInAllAccountSettingsUseCase
    val setSortingInAllAccountSettingsUseCase: SetSortingInAllAccountSettingsUseCase
    val refreshAdvancedAccountInformationUseCase: RefreshAdvancedAccountInformationUseCase

    val getAccountFeaturesLocalUseCase: GetAccountFeaturesLocalUseCase
    val accountFeatureConfigParser: AccountFeatureConfigParser
}
