package com.jaldavik.mobile.webview.repository

/**
 * Repository to deal with the silent login process.
 */
interface SilentLoginRepository {
    /**
     * Failure covers non-redirect responses and missing Location or cookies.
     */
    suspend fun loadLoginCookies(url: String, signature: String): Result<CookieData>
}
