package de.zalvenex.library.onsite

import de.zalvenex.library.api.Stoppable
import de.zalvenex.library.api.analytics.AnalyticsCallback

/**
 * Main Interface to the Onsite SDK.
 *
 * Contains a method to start the Authentication Process (see [Onsite.startAuthentication]).
 * An Instance provides all the methods needed to start and abort the software solution. An Instance of Onsite is created with a [OnsiteBuilder]
 */
interface Onsite : Stoppable {

    /**
     * This function starts the AL Process.
     *
     * [OnsiteBuilder.createOnsite] creates an instance of type [Onsite]. This instance now has to be used to start the AL Process.
     * This function starts the SDK independent UI that guides the user through the application and forwards the [AuthenticationCallback] implementation to the backend
     * where it can be called when the camera or NFC is needed or when errors appear.
     * @param mobileToken Is a base 64 encoded string that is generated with mobile_token service.
     * @param authenticationCallback An implementation of the AuthenticationCallback interface, see [AuthenticationCallback].
     * @param analyticsCallback An implementation of the [AnalyticsCallback] [AnalyticsCallback].
     */
    fun startAuthentication(mobileToken: String, authenticationCallback: AuthenticationCallback, analyticsCallback: AnalyticsCallback? = null)
}
