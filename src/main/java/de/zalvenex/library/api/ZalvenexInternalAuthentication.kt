/*
 * Extends Authentication with a backend-only session start from a mobile token string, plus a
 * nullable query for the document type detected during NFC.
 */
package de.zalvenex.library.api

import de.zalvenex.library.api.analytics.AnalyticsCallback
import de.zalvenex.library.api.authentication.Authentication

interface ZalvenexInternalAuthentication : Authentication{
    fun startOnlyBackendSession(mobileTokenString: String, startOnlyBackendCallback: StartOnlyBackendCallback, analyticsCallback: AnalyticsCallback? = null)
    fun getDetectedDocumentTypeDetectedDuringNfc(): String?
}
