/*
 * Holds the process-wide Kodein container for the library. One module binds the card provider
 * factory, progress calculator, callback dispatcher and coroutine scope as singletons, while a new
 * process factory is created on every lookup. Both the module and the container are mutable vars,
 * so either can be replaced before consumers retrieve instances.
 */
package de.zalvenex.library.api

import app.strings.StringTable
import de.zalvenex.eid.callback.AndroidCallbackDispatcher
import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.core.api.FactoryProvider
import de.zalvenex.eid.core.api.ProcessFactory
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.ProgressCalculator
import de.zalvenex.library.api.nfc.AndroidNfcCardProviderFactory
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

object GlobalKodein {
    var basicModule = Kodein.Module(StringTable.get(18976)) {
        bind<CardProviderFactory>() with singleton {
            AndroidNfcCardProviderFactory()
        }

        bind<ProgressCalculator>() with singleton {
            ProgressCalculator()
        }

        bind<CallbackDispatcher>() with singleton { AndroidCallbackDispatcher() }

        bind<CoroutineScope>() with singleton {
            // The executor has one thread, so all coroutines launched in this scope run one at a
            // time.
            val executorService = Executors.newSingleThreadExecutor()

            CoroutineScope(executorService.asCoroutineDispatcher())
        }

        bind<ProcessFactory>() with provider {
            FactoryProvider.createProcessFactory()
        }
    }

    var kodein = Kodein {
        import(basicModule)
    }
}
