/*
 * Builds the dependency container for an onsite session from the library config and the onsite
 * instance, stores it in GlobalKodein.kodein and returns it. Each concern is wrapped in its own
 * named module, and the modules are merged with the shared basic module. A few direct bindings
 * then create the core communicator and expose existing singletons under further types. Calling
 * setup again replaces the container stored earlier.
 */
package de.zalvenex.library.onsite.util

import android.app.Activity
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.iddocument.OcrImplementation
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.ProgressCalculator
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.network.BackendCommunicatorImpl
import de.zalvenex.library.api.network.RefreshAddressWithErrorCaller
import de.zalvenex.library.api.network.UserAgentInfo
import de.zalvenex.library.api.util.Analytics
import de.zalvenex.library.ocr.OcrEngineProviderFactory
import de.zalvenex.library.onsite.OnsiteImpl
import de.zalvenex.library.photo.BitmapManipulator
import de.zalvenex.library.photo.BitmapManipulatorAndroid
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

internal object OnsiteKodeinSetup {
    fun setup(
        aalConfig: ZalvenexAuthenticationLibraryConfig,
        onsite: OnsiteImpl,
    ): Kodein {
        // Device info is read once, before any binding is resolved, and is captured by the backend
        // singleton below.
        val deviceInfo = UserAgentInfo.getDeviceInfo(aalConfig.activity)

        val activityModule =
            Kodein.Module(name = "activityContext") {
                bind<Activity>() with
                    singleton {
                        aalConfig.activity
                    }
            }

        val backendCommunicatorModule =
            Kodein.Module(name = "backendCommunicator") {
                bind<BackendCommunicator>() with
                    singleton {
                        // The CAN access type matches the CardAccessNumber type parameter of the
                        // CoreCommunicator bound further down.
                        BackendCommunicatorImpl(
                            aalConfig.endpoint,
                            aalConfig.certHashes,
                            BackendCommunicatorImpl.Companion.EidAccessType.CAN,
                            deviceInfo,
                        )
                    }
            }

        val ocrModule =
            Kodein.Module (name = "ocr") {
                bind<OcrImplementation>() with singleton {
                    val factory = OcrEngineProviderFactory()
                    // The OCR engine is created lazily on first lookup, using the application
                    // context rather than the activity itself.
                    factory.getOcrEngine(aalConfig.activity.applicationContext)
                }
            }

        val idDocumentManagerModule =
            Kodein.Module (name = "idDocumentManagerModule") {
                // The bound type is inferred from the constructor, and instance() resolves the
                // OcrImplementation singleton from ocrModule.
                bind() from singleton { IdDocumentManager(instance()) }
            }

        val bitmapModule =
            Kodein.Module(name = "bitmapManipulator") {
                bind<BitmapManipulator>() with singleton { BitmapManipulatorAndroid }
            }

        val analyticsModule =
            Kodein.Module(name = "analytics") {
                // A provider builds a new Analytics on every lookup, reading
                // onsite.analyticsCallback at that moment rather than at setup.
                bind<Analytics>() with provider { Analytics(onsite.analyticsCallback) }
            }

        GlobalKodein.kodein =
            Kodein {
                import(GlobalKodein.basicModule)
                // Kodein's importOnce skips a module that this container has already imported.
                importOnce(backendCommunicatorModule)
                importOnce(ocrModule)
                importOnce(idDocumentManagerModule)
                importOnce(activityModule)
                importOnce(bitmapModule)
                import(analyticsModule)

                bind<CoreCommunicator<CardAccessNumber>>() with singleton { CoreCommunicator(onsite) }
                // The core communicator looks these up under the types it uses them by.
                bind<RefreshAddressWithErrorCaller>() with singleton { instance<BackendCommunicator>() }
                // This resolves to the same CoreCommunicator singleton, so progress updates go to
                // that one instance.
                bind<ProgressCalculator.ProgressReceiver>() with singleton { instance<CoreCommunicator<CardAccessNumber>>() }
            }

        return GlobalKodein.kodein
    }
}
