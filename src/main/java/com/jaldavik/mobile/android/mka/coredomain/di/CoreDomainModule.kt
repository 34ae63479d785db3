/*
 * Registers the coredomain use cases, resolvers and helpers in a Koin module and binds no
 * repository itself, so every repository and the Boolean these constructors ask for must be bound
 * in the same Koin container. Each get() is resolved when its definition is first needed, not when
 * the module is built, so the order of declarations does not matter. A factory gives a fresh
 * instance per injection and a single gives one shared instance per container. The constructor's
 * supportedTanMethods list is captured by the module lambda and reaches only
 * FilterSupportedTanMethodsUseCase.
 */
package com.jaldavik.mobile.android.mka.coredomain.di

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mka.coredomain.login.LimitedAuthenticationResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfigProvider
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanTypes
import com.jaldavik.mobile.android.mka.coredomain.turnoverrange.AvoidTanDecisionResolver
import com.jaldavik.mobile.android.mka.coredomain.usecase.DownloadUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountsLocalUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.fingerprint.GetFingerprintsFromSfmUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.LoginIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.DowngradeSavedPushTan2MethodUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2CheckStatusPollingUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTanChallengePollingUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.UserPinStoragePermissionUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.DoAutomaticSecurityMethodSelectionIfPossible
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.FilterSupportedTanMethodsUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.LoadStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.ResolveTanInputDataUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.SaveStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.coredomain.utils.LoginResponseToMkaErrorConverter
import com.jaldavik.mobile.android.mka.coredomain.utils.PollingCancelAid
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module of the coredomain library
 */
class CoreDomainModule(private val supportedTanMethods: List<Int>) {

    /**
     * The property is evaluated once, when CoreDomainModule is constructed, but no definition body
     * runs until Koin is asked for that type.
     */
    val module = module {
        // Because this is a factory, AppConfigProvider.getConfig() is called again on every
        // injection, so consumers see whatever the provider returns at that moment.
        factory<AppConfig> { AppConfigProvider.getConfig() }
        factory {
            GetAccountLocalUseCase(
                accountRepositoryLocal = get()
            )
        }
        factory {
            GetFingerprintsFromSfmUseCase(
                fingerprintRepository = get(),
                fingerprintRepositoryLocal = get()
            )
        }

        // This single creates its own Gson instead of resolving one of the qualified names in the
        // companion, so one parser with a default Gson is shared per container.
        single {
            AccountFeatureConfigParser(Gson())
        }

        factory<ResolveTanInputDataUseCase> {
            ResolveTanInputDataUseCase(
                accountRepo = get(),
                contractListRepositoryLocal = get(),
                parser = get()
            )
        }

        factory {
            SaveStoredSecurityMethodSelectionUseCase(get())
        }

        factory {
            LoadStoredSecurityMethodSelectionUseCase(get())
        }


        // The Boolean is looked up only under the IS_ROOTED qualifier, so an unqualified Boolean
        // binding will not satisfy it and creation fails at injection time.
        factory {
            PinStorageUseCase(
                pinLocalRepository = get(),
                isRooted = get(named(IS_ROOTED))
            )
        }

        /**
         * Provides the [UserPinStoragePermissionUseCase].
         */
        factory {
            UserPinStoragePermissionUseCase(
                keyValueRepository = get()
            )
        }

        factory {
            GetAccountsLocalUseCase(
                repository = get()
            )
        }

        // Although PinStorageUseCase is a factory, this singleton receives one PinStorageUseCase
        // when it is first created and keeps it for the life of the container.
        single {
            BrandingPinResolver(
                pinStorageUseCase = get()
            )
        }

        // As a single, the resolver captures one instance of each dependency the first time it is
        // built, even where those dependencies are declared as factories.
        single {
            SecurityMethodSelectionResolver(
                securityMethodsRepositoryLocal = get(),
                getAutomaticSecurityMethodSelectionIfPossible = get(),
                filterSupportedTanMethodsUseCase = get()
            )
        }

        single {
            TanResolver()
        }

        single {
            LimitedAuthenticationResolver()
        }

        single {
            AvoidTanDecisionResolver()
        }

        // As a factory, each request gets a separate PollingCancelAid, so no cancel state is
        // shared through Koin between requests.
        factory {
            PollingCancelAid()
        }

        factory {
            DowngradeSavedPushTan2MethodUseCase(
                saveStoredSecurityMethodSelectionUseCase = get()
            )
        }

        factory {
            PushTanChallengePollingUseCase(
                pushTan2Repository = get(),
                cancelHelper = get()
            )
        }

        factory {
            PushTan2CheckStatusPollingUseCase(
                pushTan2Repository = get(),
                cancelHelper = get()
            )
        }

        single {
            LoginResponseToMkaErrorConverter()
        }

        factory {
            DownloadUseCase(
                downloadRepository = get()
            )
        }

        // This factory resolves twelve dependencies on every creation, and each call gets new
        // instances of the factory-scoped ones alongside the shared BrandingPinResolver.
        factory {
            LoginIfNecessaryUseCase(
                sessionValidityRepository = get(),
                contractListRepositoryLocal = get(),
                brandingPinResolver = get(),
                storedSecurityMethodSelectionRepositoryLocal = get(),
                loginRepository = get(),
                appConfig = get(),
                customerDeviceRepositoryLocal = get(),
                pendingDeviceRegistrationRepository = get(),
                userPinStoragePermissionUseCase = get(),
                pinStorageUseCase = get(),
                softLockedUserRepository = get(),
                permanentlyLockedUserRepository = get()
            )
        }

        // The preferred method is fixed here to TanTypes.PUSH_TAN_ZAS rather than injected, so
        // changing it means editing this definition.
        factory {
            DoAutomaticSecurityMethodSelectionIfPossible(
                securityMethodSelectionRepo = get(),
                preferredTanMethod = TanTypes.PUSH_TAN_ZAS
            )
        }

        // Every instance receives the same list that was passed to the CoreDomainModule
        // constructor, so a different set of supported methods needs a differently constructed
        // module.
        factory {
            FilterSupportedTanMethodsUseCase(
                supportedTanMethods = supportedTanMethods
            )
        }
    }

    /**
     * Only IS_ROOTED is referenced inside this module; the other constants are qualifier names
     * declared here for use with named() elsewhere.
     */
    companion object {
        const val MKA_GSON = "MKA_GSON"

        const val MKA_GSON_BUILDER = "MKA_GSON_BUILDER"

        const val MKA_SERIALIZATION = "MKA_SERIALIZATION"

        /**
         * Name of the injected Boolean about the root state of the device.
         */
        const val IS_ROOTED = "IS_ROOTED"
    }
}
