/*
 * Registers the Koin bindings that build the account-details view models. Callers pass account
 * identifiers as parameters when they resolve a view model. Each `factory` creates a new instance
 * per request, combining dependencies resolved through `get()` with use cases and repositories
 * read from `MkaLib.facade`. The one `single` gives every resolution the same feature-config
 * parser.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import com.google.gson.Gson
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.availableamount.NbfAccountDetailAmountAvailableViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.logincredentials.NbfMkaLoginCredentialsViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.HybridAccountDetailsDeeplinksViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.nbf.createSFOffsetClock
import com.jaldavik.mobile.android.nbf.injectDataManager
import org.koin.core.module.Module
import org.koin.dsl.module

val nbfAccountDetailsModule: Module = module {
    // The factory picks the concrete class from the subtype of the passed id. `HbciId` gets the
    // HBCI view model and data manager. `MkaId` and `HybridId` both get the MKA view model; they
    // differ only in which id field supplies `mkaAccountId`.
    factory<NbfBaseAccountDetailsViewModel> { (accountId: HybridAccount.Id) ->
        when (accountId) {
            is HybridAccount.Id.HbciId -> {
                NbfHbciAccountDetailsViewModel(
                    app = get(),
                    accountId = accountId.accountId,
                    getHbciAccountsFlowUseCase = get(),
                    dataManager = injectDataManager()
                )
            }

            is HybridAccount.Id.MkaId -> {
                NbfMkaAccountDetailsViewModel(
                    app = get(),
                    hybridAccountId = accountId,
                    mkaAccountId = accountId.accountId,
                    getAccountLocalUseCase = MkaLib.facade.account.getAccountLocalUseCase,
                    getHybridAccountUseCase = get(),
                    configParser = get()
                )
            }

            is HybridAccount.Id.HybridId -> {
                // The whole hybrid id is kept as `hybridAccountId`, while only its `mkaAccountId`
                // field is used for MKA account lookups.
                NbfMkaAccountDetailsViewModel(
                    app = get(),
                    hybridAccountId = accountId,
                    mkaAccountId = accountId.mkaAccountId,
                    getAccountLocalUseCase = MkaLib.facade.account.getAccountLocalUseCase,
                    getHybridAccountUseCase = get(),
                    configParser = get()
                )
            }
        }
    }

    // Arguments are passed by position, so their order must follow the constructor's parameter
    // order.
    factory<HybridAccountDetailsDeeplinksViewModel> { (accountId: HybridAccount.Id) ->
        HybridAccountDetailsDeeplinksViewModel(
            accountId,
            get(),
            injectDataManager(),
            get()
        )
    }

    // Unlike the available-amount binding, this one receives the full `HybridAccount.Id` rather
    // than a plain string.
    factory<NbfMkaLoginCredentialsViewModel> { (accountId: HybridAccount.Id) ->
        NbfMkaLoginCredentialsViewModel(
            pinProvider = get(),
            getAccountLocalUseCase = MkaLib.facade.account.getAccountLocalUseCase,
            contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
            deleteSessionCookieUseCase = MkaLib.facade.login.deleteSessionCookieUseCase,
            loadStoredSecurityMethodSelectionUseCase = MkaLib.facade.securityMethod.loadStoredSecurityMethodSelectionUseCase,
            securityMethodsRepositoryLocal = MkaLib.facade.securityMethod.securityMethodsRepositoryLocal,
            errorHandler = get(),
            hybridAccountId = accountId
        )
    }

    // The account id here is a raw `String`, and each instance gets a newly created clock from
    // `createSFOffsetClock()`.
    factory<NbfAccountDetailAmountAvailableViewModel> { (accountId: String) ->
        NbfAccountDetailAmountAvailableViewModel(
            accountId = accountId,
            errorHandler = get(),
            balanceUseCase = MkaLib.facade.account.getBalanceUseCase,
            getAccountLocalUseCase = MkaLib.facade.account.getAccountLocalUseCase,
            sfDateTimeFormatter = get(),
            sfClock = createSFOffsetClock()
        )
    }

    // Parameters are destructured by position, so callers must supply them in the order account
    // id, start year, start month. As written, `startYear` feeds `turnoverMinValue` and
    // `startMonth` feeds `turnoverMaxValue`.
    factory<SelectTurnoverDateRangeViewModel> { (
            accountId: String,
            startYear: Int,
            startMonth: Int,
        ) ->
        SelectTurnoverDateRangeViewModel(
            refreshTurnoversByFeatureUseCase = MkaLib.facade.turnover.refreshTurnoversByFeatureUseCase,
            errorHandler = get(),
            accountId = accountId,
            turnoverMinValue = startYear,
            turnoverMaxValue = startMonth,
        )
    }

    // As a Koin `single`, one parser with its own `Gson` is created on first request and then
    // shared by every resolution.
    single { AccountFeatureConfigParser(Gson()) }
}
