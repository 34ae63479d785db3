package de.zalvenex.library.api

import java.net.URI

/**
 * Callback used to carry backend's return URL to library consumers.
 */
interface ReturnUrlCallback {
    /**
     * Callback method called with the return URL obtained from backend.
     * The default implementation does nothing.
     *
     * Passed [uri] containing return URL may be used to redirect user to
     * service provider's web site.
     */
    fun onReturnUrl(uri: URI) {}
}
