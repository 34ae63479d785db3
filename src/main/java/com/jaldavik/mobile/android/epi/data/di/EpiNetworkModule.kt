/*
 * Registers Koin singletons for the EPI data layer in three groups: local crypto, encoding and key
 * manager services that are wired together through get(); nine HTTP API interfaces that Retrofit
 * implements from one Retrofit instance fetched under the RETROFIT_EPI qualifier; and a TAN path
 * mapping exposed as CoreNetworkModule.TanPathMappings. Koin creates single definitions lazily, so
 * the order of declarations in the block does not matter. A missing Retrofit under that qualifier
 * only shows up as a resolution error the first time one of the API services is requested.
 */
package com.jaldavik.mobile.android.epi.data.di

import com.jaldavik.mobile.android.epi.data.service.EpiEncodingService
import com.jaldavik.mobile.android.epi.data.service.EpiEncodingServiceImpl
import com.jaldavik.mobile.android.epi.data.service.EpiKeyManagerServiceImpl
import com.jaldavik.mobile.android.epi.data.service.CryptoServiceImpl
import com.jaldavik.mobile.android.epi.data.service.authentication.ObtainAccessTokenService
import com.jaldavik.mobile.android.epi.data.service.keyhandling.CreateWalletAndProvisionEpiAccountsService
import com.jaldavik.mobile.android.epi.data.service.keyhandling.SubmitAccountsAndKeysService
import com.jaldavik.mobile.android.epi.data.service.onboarding.AddContactItemService
import com.jaldavik.mobile.android.epi.data.service.onboarding.RequestPasswordForVerifyingContactItemService
import com.jaldavik.mobile.android.epi.data.service.onboarding.VerifyConsumerContactItemAndAddProxyService
import com.jaldavik.mobile.android.epi.data.service.payment.ApproveP2PPaymentsService
import com.jaldavik.mobile.android.epi.data.service.payment.CreateP2PPaymentsService
import com.jaldavik.mobile.android.epi.data.service.termsandconditions.TermsAndConditionsService
import com.jaldavik.mobile.android.epi.domain.service.CryptoService
import com.jaldavik.mobile.android.epi.domain.service.EpiKeyManagerService
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import app.strings.O

object EpiNetworkModule {
    /**
     * get(named(RETROFIT_EPI)) finds only a Retrofit definition declared with this exact qualifier
     * string, so renaming it on one side alone breaks every API service below.
     */
    private const val RETROFIT_EPI =
        "RETROFIT_EPI"

    val module = module {

        single<CryptoService> { CryptoServiceImpl() }
        // get() resolves the constructor argument by its declared type, so a matching definition
        // must exist in some loaded module when this singleton is first created.
        single<EpiEncodingService> { EpiEncodingServiceImpl(get()) }
        single<EpiKeyManagerService> { EpiKeyManagerServiceImpl(get()) }

        single<CreateWalletAndProvisionEpiAccountsService> {
            // Each API definition delegates to an internal provide function, so the same
            // construction can be called directly with any Retrofit instance, for example a test
            // one.
            provideCreateWalletAndProvisionEpiAccountsService(get(named(RETROFIT_EPI)))
        }
        single<AddContactItemService> { provideAddContactItemService(get(named(RETROFIT_EPI))) }
        single<RequestPasswordForVerifyingContactItemService> { provideRequestPasswordForVerifyingContactItemService(get(named(RETROFIT_EPI))) }
        single<VerifyConsumerContactItemAndAddProxyService> { provideVerifyConsumerContactItemAndAddProxyService(get(named(RETROFIT_EPI))) }
        single<TermsAndConditionsService> { provideTermsAndConditionsService(get(named(RETROFIT_EPI))) }
        single<ObtainAccessTokenService> { provideObtainAccessTokenService(get(named(RETROFIT_EPI))) }
        single<SubmitAccountsAndKeysService> { provideSubmitAccountsAndKeysService(get(named(RETROFIT_EPI))) }
        single<CreateP2PPaymentsService> { provideCreateP2PPaymentsService(get(named(RETROFIT_EPI))) }
        single<ApproveP2PPaymentsService> { provideApproveP2PPaymentsService(get(named(RETROFIT_EPI))) }

        // bind lets this definition resolve both as EpiTanPathMappings and as
        // CoreNetworkModule.TanPathMappings. Both lookups return the one Kotlin object.
        single { EpiTanPathMappings } bind CoreNetworkModule.TanPathMappings::class
    }

    /**
     * Retrofit.create returns a dynamic proxy for the interface. Each call on that proxy builds an
     * HTTP request from the method's annotations against the base URL and converters configured on
     * the given Retrofit. Every provide function below follows this same pattern.
     */
    internal fun provideCreateWalletAndProvisionEpiAccountsService(retrofit: Retrofit): CreateWalletAndProvisionEpiAccountsService = retrofit.create(
        CreateWalletAndProvisionEpiAccountsService::class.java
    )

    internal fun provideAddContactItemService(retrofit: Retrofit): AddContactItemService = retrofit.create(
        AddContactItemService::class.java
    )

    internal fun provideRequestPasswordForVerifyingContactItemService(
        retrofit: Retrofit
    ): RequestPasswordForVerifyingContactItemService = retrofit.create(RequestPasswordForVerifyingContactItemService::class.java)

    internal fun provideVerifyConsumerContactItemAndAddProxyService(
        retrofit: Retrofit
    ): VerifyConsumerContactItemAndAddProxyService = retrofit.create(VerifyConsumerContactItemAndAddProxyService::class.java)

    internal fun provideTermsAndConditionsService(retrofit: Retrofit): TermsAndConditionsService = retrofit.create(
        TermsAndConditionsService::class.java
    )

    internal fun provideObtainAccessTokenService(retrofit: Retrofit): ObtainAccessTokenService = retrofit.create(
        ObtainAccessTokenService::class.java
    )

    internal fun provideSubmitAccountsAndKeysService(retrofit: Retrofit): SubmitAccountsAndKeysService = retrofit.create(
        SubmitAccountsAndKeysService::class.java
    )

    internal fun provideCreateP2PPaymentsService(retrofit: Retrofit): CreateP2PPaymentsService = retrofit.create(
        CreateP2PPaymentsService::class.java
    )

    internal fun provideApproveP2PPaymentsService(retrofit: Retrofit): ApproveP2PPaymentsService = retrofit.create(
        ApproveP2PPaymentsService::class.java
    )

    /**
     * As a Kotlin object it has a single instance, and the Koin definition above registers that
     * instance rather than making a new one. Each pair in mappings links the value from O.a(11870)
     * to the wallet TAN endpoint path.
     */
    object EpiTanPathMappings : CoreNetworkModule.TanPathMappings {
        // Built once when the object is first loaded; `mappings` returns this same list on
        // every call.
        override val mappings = listOf(
            O.a(11870) to "/service/wallet/v1/createWalletAndProvisionEpiAccountsTan/v1"
        )
    }
}
