/*
 * Registers the onboarding view models with Koin so screens can obtain them by type. Each entry
 * builds a fresh instance from services on MkaLib.facade, and get() lets Koin resolve the
 * remaining constructor parameters by type. Two entries need a sender string passed as a parameter
 * when the instance is requested.
 */
package com.jaldavik.mobile.android.epipresentation.di

import com.jaldavik.mobile.android.epipresentation.EpiSharedViewModel
import com.jaldavik.mobile.android.epipresentation.onboarding.entermobilenumber.EnterMobileNumberViewModel
import com.jaldavik.mobile.android.epipresentation.onboarding.selectedsender.SelectSenderViewModel
import com.jaldavik.mobile.android.epipresentation.onboarding.termsandconditions.TermsAndConditionsViewModel
import com.jaldavik.mobile.android.epipresentation.onboarding.verifymobilenumber.VerifyMobileNumberViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import org.koin.dsl.module

object EpiKoinModule {

    /**
     * With createdAtStart = false, nothing here is built when Koin starts; instances are made only
     * on request.
     */
    val module = module(createdAtStart = false) {
        factory { TermsAndConditionsViewModel(
            MkaLib.facade.epi.generateTermsAndConditionsUseCase,
            MkaLib.facade.epi.epiKeyManagerService,
            MkaLib.facade.download.downloadUseCase
        ) }
        // The caller must pass one String parameter, which Koin binds by position to sender;
        // resolving without it throws.
        factory { (sender: String) ->
            SelectSenderViewModel(
                sender,
                get(),
                MkaLib.facade.user.contractListRepositoryLocal,
                MkaLib.facade.account.getAccountsLocalUseCase,
                MkaLib.facade.epi.epiKeyManagerService,
                MkaLib.facade.epi.createWalletAndProvisionEpiAccountsUseCase,
                MkaLib.facade.epi.submitAccountsAndKeysUseCase,
                MkaLib.facade.securityMethod.loadStoredSecurityMethodSelectionUseCase,
                get()
            )
        }
        factory { EnterMobileNumberViewModel(
            MkaLib.facade.epi.addContactItemUseCase,
            get()
        ) }
        factory { VerifyMobileNumberViewModel(
            MkaLib.facade.epi.verifyConsumerContactItemAndAddProxyUseCase,
            MkaLib.facade.epi.requestPasswordForVerifiyingContactItemUseCase,
            get()
        ) }
        // As a factory rather than a single, every request returns a new instance built with the
        // given sender.
        factory { (sender: String) ->
            EpiSharedViewModel(
                sender,
                MkaLib.facade.epi.epiKeyManagerService,
                MkaLib.facade.epi.epiEncodingService,
                MkaLib.facade.epi.obtainAccessTokenUseCase,
                get()
            )
        }
    }
}
