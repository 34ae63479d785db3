/*
 * Registers the domain use cases with Koin so that callers can resolve them by type. Each
 * constructor argument is filled by get(), so the Koin modules that provide those types must be
 * loaded alongside this one. Definitions marked single are built once per Koin container and
 * shared, while factory definitions build a fresh instance on every lookup.
 */
package com.jaldavik.mobile.android.epi.domain.di

import com.jaldavik.mobile.android.epi.domain.usecase.FormProxyHashFromPhoneNumberUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.GetLocalContactsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.authentication.ObtainAccessTokenUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.keyhandling.CreateWalletAndProvisionEpiAccountsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.keyhandling.SubmitAccountsAndKeysUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.onboarding.AddContactItemUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.onboarding.RequestPasswordForVerifiyingContactItemUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.onboarding.VerifyConsumerContactItemAndAddProxyUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.payments.ApproveP2PPaymentsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.payments.CreateP2PPaymentsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.signup.CheckAndGenerateTermsAndConditionsUseCase
import org.koin.dsl.module

/**
 * The dependency injection module for the EPI domain layer.
 */
object EpiDomainModule {

    val module = module {
        // Being single, any state this instance keeps lasts as long as the container; both of its
        // dependencies are resolved by type.
        single { GetLocalContactsUseCase(get(), get()) }

        // onboarding use cases
        factory { AddContactItemUseCase(addContactItemRepository = get())}
        factory { RequestPasswordForVerifiyingContactItemUseCase(get()) }
        factory { VerifyConsumerContactItemAndAddProxyUseCase(get()) }
        // It takes no dependencies, so one shared instance serves every caller.
        single { FormProxyHashFromPhoneNumberUseCase() }

        // authentication use cases
        factory { ObtainAccessTokenUseCase(get()) }

        // keyhandling use cases
        factory { CreateWalletAndProvisionEpiAccountsUseCase(get()) }
        // Each get() resolves by the type of its constructor parameter, so every such type needs a
        // definition in a loaded module.
        factory { SubmitAccountsAndKeysUseCase(get(), get()) }

        // payment use cases
        factory { CreateP2PPaymentsUseCase(get()) }
        factory { ApproveP2PPaymentsUseCase(get()) }

        // signup use cases
        factory { CheckAndGenerateTermsAndConditionsUseCase(get()) }

    }

}
