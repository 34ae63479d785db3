/*
 * Adds the ZalvenexInternalAuthentication operations to AuthenticationImpl and delegates both to
 * the superclass. startOnlyBackendSession wraps the caller's callback with MainThreadSwitcher and
 * the injected CallbackDispatcher before delegating, so the superclass only ever calls the
 * wrapper. getDetectedDocumentTypeDetectedDuringNfc returns the superclass value unchanged.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.ZalvenexInternalAuthentication
import de.zalvenex.library.api.StartOnlyBackendCallback
import de.zalvenex.library.api.analytics.AnalyticsCallback
import de.zalvenex.library.api.util.MainThreadSwitcher
import org.kodein.di.generic.instance

class ZalvenexInternalAuthenticationImpl(
    aalConfig: ZalvenexAuthenticationLibraryConfig
) : AuthenticationImpl(aalConfig), ZalvenexInternalAuthentication {

    /**
     * Resolved through the Kodein instance() delegate, so the DI container must bind a
     * CallbackDispatcher before it is first used.
     */
    private val callbackDispatcher: CallbackDispatcher by instance()

    override fun startOnlyBackendSession(
        mobileTokenString: String,
        startOnlyBackendCallback: StartOnlyBackendCallback,
        analyticsCallback: AnalyticsCallback?
    ) {
        super.startOnlyBackendSession(
            mobileTokenString,
            MainThreadSwitcher.wrapStartOnlyBackendCallbackCallsInMainThread(
                callbackDispatcher,
                startOnlyBackendCallback
            ),
            analyticsCallback
        )
    }

    override fun getDetectedDocumentTypeDetectedDuringNfc(): String? {
        return super.getDetectedDocumentTypeDetectedDuringNfc()
    }
}
