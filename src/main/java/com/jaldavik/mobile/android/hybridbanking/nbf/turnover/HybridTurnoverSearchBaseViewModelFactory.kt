/*
 * Builds the turnover search view model for Koin, choosing the all-accounts or the single-account
 * variant by whether the first injection parameter holds a hybrid account id. Both branches
 * resolve the same presentation converter, error bottom sheet handler and in-memory repository
 * from the scope. They differ only in which account use case they fetch and in whether the id is
 * passed on. The object is itself a function of the type Koin uses for definitions, so it can be
 * registered directly.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.TurnoverListHybridPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoverSearchAllAccountsViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoverSearchBaseViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoverSearchSingleAccountViewModel
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoversRepositoryInMemory
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HybridTurnoverSearchBaseViewModelFactory : (Scope, ParametersHolder) -> HybridTurnoverSearchBaseViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HybridTurnoverSearchBaseViewModel {
        // A null first parameter selects the search across all accounts, and a non-null id
        // restricts the search to that one account.
        val hybridAccountId: HybridAccount.Id? = params.elementAt(0, HybridAccount.Id::class)
        return if (hybridAccountId == null) {
            val converter = scope.get<TurnoverListHybridPresentationConverter>()
            val getHybridAccountsUseCase = scope.get<GetHybridAccountsUseCase>()
            val errorBottomSheetHandler = scope.get<ErrorBottomSheetHandler>()
            val repository = scope.get<HybridTurnoversRepositoryInMemory>()
            // The all-accounts variant gets the plural accounts use case and no id, so it is not
            // bound to any account.
            HybridTurnoverSearchAllAccountsViewModel(
                converter,
                getHybridAccountsUseCase,
                repository,
                errorBottomSheetHandler,
            )
        } else {
            val converter = scope.get<TurnoverListHybridPresentationConverter>()
            val getHybridAccountUseCase = scope.get<GetHybridAccountUseCase>()
            val errorBottomSheetHandler = scope.get<ErrorBottomSheetHandler>()
            val repository = scope.get<HybridTurnoversRepositoryInMemory>()
            // The id is smart-cast to non-null here and passed first, together with the
            // single-account use case.
            HybridTurnoverSearchSingleAccountViewModel(
                hybridAccountId,
                converter,
                getHybridAccountUseCase,
                repository,
                errorBottomSheetHandler,
            )
        }
    }
}
