/*
 * Implements AccountFacade without any logic: every property delegates its getter to its own
 * MkaKoin() instance, created when the facade is constructed. Each read of a property goes through
 * that delegate, so what is returned, and whether it is reused across reads, is decided by
 * MkaKoin. No property reads another, so their order here is free.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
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
import com.jaldavik.mobile.android.mka.facades.AccountFacade

class AccountFacadeImpl : AccountFacade {
    /**
     * Each declared type is what the delegate's getter must return for that property, and it must
     * match the type declared in AccountFacade for the override to compile.
     */
    override val getAccountsLocalUseCase: GetAccountsLocalUseCase by MkaKoin()
    override val getAccountLocalUseCase: GetAccountLocalUseCase by MkaKoin()
    override val observeAccountsUseCase: ObserveAccountsUseCase by MkaKoin()
    override val getAccountFeaturesLocalUseCase: GetAccountFeaturesLocalUseCase by MkaKoin()
    override val upsertAccountSettingUseCase: UpsertAccountSettingUseCase by MkaKoin()
    override val setSortingInAllAccountSettingsUseCase: SetSortingInAllAccountSettingsUseCase by MkaKoin()
    override val resetSortingInAllAccountSettingsUseCase: ResetSortingInAllAccountSettingsUseCase by MkaKoin()
    override val observeAccountSettingsUseCase: ObserveAccountSettingsUseCase by MkaKoin()
    /**
     * Remote and local repositories are exposed alongside the use cases, so callers can reach them
     * without going through a use case.
     */
    override val accountRepository: AccountRepository by MkaKoin()
    override val accountRepositoryLocal: AccountRepositoryLocal by MkaKoin()
    override val refreshAdvancedAccountInformationUseCase: RefreshAdvancedAccountInformationUseCase by MkaKoin()
    override val getAdvancedAccountInformationUseCase: GetAdvancedAccountInformationUseCase by MkaKoin()
    override val accountFeatureConfigParser: AccountFeatureConfigParser by MkaKoin()
    /**
     * The property name getBalanceUseCase differs from its type BalanceUseCase. The name has to
     * stay as AccountFacade declares it for the override to hold.
     */
    override val getBalanceUseCase: BalanceUseCase by MkaKoin()

    /**
     * The settings members cover a get and a cleanup use case plus the local settings repository
     * they sit next to.
     */
    override val getAccountSettingsUseCase: GetAccountSettingsUseCase by MkaKoin()
    override val cleanupAccountSettingsUseCase: CleanupAccountSettingsUseCase by MkaKoin()
    override val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal by MkaKoin()

}
