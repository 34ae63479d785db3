/*
 * Builds the library-wide Kodein container from the consumer's config and callbacks. setup reads
 * device info from the config's activity, wraps the backend communicator and analytics in their
 * own modules, then joins them with the shared basic module and the core communicator binding. The
 * result is assigned to GlobalKodein.kodein, so every call replaces the container that anything
 * resolving through GlobalKodein sees.
 */
package de.zalvenex.library.api

import android.content.Context
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber
import de.zalvenex.library.api.authentication.AuthenticationImpl
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.ProgressCalculator
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.network.BackendCommunicatorImpl
import de.zalvenex.library.api.network.RefreshAddressWithErrorCaller
import de.zalvenex.library.api.network.UserAgentInfo
import de.zalvenex.library.api.util.Analytics
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import org.kodein.di.generic.with

/**
 * Used to set up global Dependency Injection container.
 */
internal object IdentKodeinSetup {

    /**
     * Builds the container from [aalConfig], stores it in [GlobalKodein] and returns it.
     */
    fun setup(
        aalConfig: ZalvenexAuthenticationLibraryConfig,
        authenticationImpl: AuthenticationImpl,
        coreCommunicatorCallback: CoreCommunicator.CoreCommunicatorCallback
    ): Kodein {

        // The cast throws if the activity is not a Context, and then no container is built.
        val deviceInfo = UserAgentInfo.getDeviceInfo(aalConfig.activity as Context)

        val backendComSubModule = Kodein.Module("backendCommunicator") {
            // singleton creates one BackendCommunicatorImpl on first request and shares it, with
            // PIN access fixed here.
            bind<BackendCommunicator>() with singleton {
                BackendCommunicatorImpl(
                    aalConfig.endpoint,
                    aalConfig.certHashes,
                    BackendCommunicatorImpl.Companion.EidAccessType.PIN,
                    deviceInfo
                )
            }
        }

        val analyticsProvider =
            Kodein.Module(name = "analytics") {
                // provider, unlike singleton, builds a new Analytics on every lookup, each time
                // reading the current analyticsCallback.
                bind<Analytics>() with provider {
                    Analytics(
                        analyticsCallback = authenticationImpl.analyticsCallback
                    )
                }
            }

        GlobalKodein.kodein = Kodein {
            import(GlobalKodein.basicModule)
            import(backendComSubModule)
            import(analyticsProvider)
            bind<CoreCommunicator<PersonalIdentificationNumber>>() with singleton {
                CoreCommunicator(coreCommunicatorCallback)
            }
            // The core communicator looks these up under the types it uses them by.
            bind<RefreshAddressWithErrorCaller>() with singleton { instance<BackendCommunicator>() }
            // These resolve the existing singletons rather than creating new ones.
            bind<ProgressCalculator.ProgressReceiver>() with singleton { instance<CoreCommunicator<PersonalIdentificationNumber>>() }
        }

        return GlobalKodein.kodein
    }

}
