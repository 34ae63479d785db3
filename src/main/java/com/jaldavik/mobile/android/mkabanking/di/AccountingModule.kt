package com.jaldavik.mobile.android.mkabanking.di

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.presentation.accounting.AccountingOnboardingInformationViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.accounting.AccountingUploadReceiptViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.accounting.AccountingUploadStatusViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.accounting.AccountingViewModel
import org.koin.dsl.module

object AccountingModule {
    /**
     * Read once, when this object is first accessed; the use cases handed to the view models come
     * from this same facade.
     */
    private val facade = MkaLib.facade

    /**
     * Every entry is a factory, so each resolution builds a new view model. Parameterized entries
     * destructure their arguments by position, so callers pass them in the declared order, e.g.
     * accountId, documentEntityId, transactionId.
     */
    val module = module {
        /**
        * create the view model per ui
        */
        factory { AccountingViewModel(
                accountingRequestSingleSignOnUseCase = facade.accounting.accountingRequestSingleSignOnUseCase,
                contextProvider = get()
        )
        }

        factory {
            AccountingOnboardingInformationViewModel(accountOnBoardingUrl = get<LegacyDependencies>().accountOnBoardingUrl())
        }

        /**
         * create the view model per ui
         */
        factory { (transactionId: String) ->
            AccountingUploadReceiptViewModel(
                contextProvider = get(),
                transactionId = transactionId,
            )
        }

        /**
         * create the view model per ui, with given parameters
         */
        factory { (accountId: String, documentEntityId: String, transactionId: String) ->
            AccountingUploadStatusViewModel(
                accountingRequestUploadReceiptUseCase = facade.accounting.accountingRequestUploadReceiptUseCase,
                accountId = accountId,
                documentEntityId = documentEntityId,
                transactionId = transactionId
            )
        }
    }
}
