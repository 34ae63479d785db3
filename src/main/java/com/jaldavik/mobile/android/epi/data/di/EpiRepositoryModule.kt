/*
 * Registers the repository layer with Koin, binding each domain-side repository interface to its
 * data-side implementation as a singleton. Callers ask Koin for the interface type and share one
 * implementation instance, which Koin builds on first request. The constructor arguments come from
 * get(), which Koin resolves by the parameter types each constructor expects. The definitions for
 * those types must therefore be loaded in the same Koin application before any of these
 * repositories is first requested.
 */
package com.jaldavik.mobile.android.epi.data.di

import com.jaldavik.mobile.android.epi.data.repository.LocalContactsRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.authentication.ObtainAccessTokenRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.keyhandling.CreateWalletAndProvisionAccountsRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.keyhandling.SubmitAccountsAndKeysRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.onboarding.AddContactItemRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.onboarding.RequestPasswordForVerifiyingContactItemRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.onboarding.VerifyConsumerContactItemAndAddProxyRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.payments.ApproveP2PPaymentsRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.payments.CreateP2PPaymentsRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.termsandconditions.CheckAndGenerateTermsAndConditionsRepositoryImpl
import com.jaldavik.mobile.android.epi.domain.repository.LocalContactsRepository
import com.jaldavik.mobile.android.epi.domain.repository.authentication.ObtainAccessTokenRepository
import com.jaldavik.mobile.android.epi.domain.repository.keyhandling.CreateWalletAndProvisionAccountsRepository
import com.jaldavik.mobile.android.epi.domain.repository.keyhandling.SubmitAccountsAndKeysRepository
import com.jaldavik.mobile.android.epi.domain.repository.onboarding.AddContactItemRepository
import com.jaldavik.mobile.android.epi.domain.repository.onboarding.RequestPasswordForVerifyingContactItemRepository
import com.jaldavik.mobile.android.epi.domain.repository.onboarding.VerifyConsumerContactItemAndAddProxyRepository
import com.jaldavik.mobile.android.epi.domain.repository.payments.ApproveP2PPaymentsRepository
import com.jaldavik.mobile.android.epi.domain.repository.payments.CreateP2PPaymentsRepository
import com.jaldavik.mobile.android.epi.domain.repository.termsandconditions.CheckAndGenerateTermsAndConditionsRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Wrapping the module in an object gives one shared Module instance that start-up code can pass to
 * Koin.
 */
object EpiRepositoryModule {

    /**
     * Definitions here are keyed by the interface type given to single, not by the implementation
     * class, so a request for an Impl class itself will not match any of them.
     */
    val module: Module = module {

        // Each get() is resolved from the type of the matching constructor parameter. A type with
        // no loaded definition fails when the repository is first created, not at compile time.
        single<CheckAndGenerateTermsAndConditionsRepository> {
            CheckAndGenerateTermsAndConditionsRepositoryImpl(
                get(),
                get(),
            )
        }
        // androidApplication() reads the Application registered through Koin's androidContext at
        // start-up; without that registration, creating this repository throws.
        single<LocalContactsRepository> { LocalContactsRepositoryImpl(androidApplication()) }

        single<CreateWalletAndProvisionAccountsRepository> {
            CreateWalletAndProvisionAccountsRepositoryImpl(
                get(),
                get(),
            )
        }

        single<ObtainAccessTokenRepository> {
            ObtainAccessTokenRepositoryImpl(
                get(),
                get(),
            )
        }

        single<CreateP2PPaymentsRepository> {
            CreateP2PPaymentsRepositoryImpl(
                get(),
                get(),
            )
        }

        single<ApproveP2PPaymentsRepository> {
            ApproveP2PPaymentsRepositoryImpl(
                get(),
                get(),
            )
        }

        single<SubmitAccountsAndKeysRepository> {
            SubmitAccountsAndKeysRepositoryImpl(
                get(),
                get(),
            )
        }

        single<AddContactItemRepository> {
            AddContactItemRepositoryImpl(
                get(),
                get(),
            )
        }

        single<RequestPasswordForVerifyingContactItemRepository> {
            RequestPasswordForVerifiyingContactItemRepositoryImpl(
                get(),
                get(),
            )
        }
        single<VerifyConsumerContactItemAndAddProxyRepository> {
            VerifyConsumerContactItemAndAddProxyRepositoryImpl(
                get(),
                get(),
            )
        }

        // Binds LocalContactsRepository again with the same construction as above, again taking
        // only the Application.
        single<LocalContactsRepository> { LocalContactsRepositoryImpl(androidApplication()) }

    }
}
