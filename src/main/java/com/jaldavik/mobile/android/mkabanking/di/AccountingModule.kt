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
     * imagePath, providerUrl, accessToken.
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
            AccountingOnboardingInformationViewModel(onboardingUrl = get<LegacyDependencies>().accountOnBoardingUrl())
        }

        /**
         * create the view model per ui
         */
        factory { (imagePath: String) ->
            AccountingUploadReceiptViewModel(
                contextProvider = get(),
                imagePath = imagePath,
            )
        }

        /**
         * create the view model per ui, with given parameters
         */
        factory { (imagePath: String, providerUrl: String, accessToken: String) ->
            AccountingUploadStatusViewModel(
                accountingUploadUseCase = facade.accounting.accountingRequestUploadReceiptUseCase,
                imagePath = imagePath,
                providerUrl = providerUrl,
                accessToken = accessToken
            )
        }
    }
}
