/*
 * Performs a silent login by POSTing a form-encoded signature to the given URL and reading the
 * redirect that answers it. The Location target and all Set-Cookie headers become a CookieData,
 * and any other outcome becomes a failed Result.
 */
package com.jaldavik.mobile.webview.repository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SilentLoginRepositoryImpl(
    private val silentLoginOkHttpClient: OkHttpClient,
) : SilentLoginRepository {
    override suspend fun loadLoginCookies(
        url: String,
        signature: String,
    ): Result<CookieData> =
        runCatching {
            val requestBody = "$SIGNATURE$signature".toRequestBody(
                APPLICATION_X_WWW_FORM_URLENCODED.toMediaTypeOrNull(),
            )

            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader(HTTP_HEADER_ACCEPT, TEXT_HTML)
                .build()

            // A redirect is only seen here if the injected client does not follow redirects
            // itself; otherwise execute returns the final page and the else branch fails.
            val response = silentLoginOkHttpClient.newCall(
                request = request,
            ).execute()

            // use closes the response on every path, including each throw below.
            response.use { if (response.isRedirect) {
                val redirectUrl = response.header(name = LOCATION) ?: throw IllegalArgumentException("Location cannot be empty on redirect")
                val cookies = response.headers(name = SET_COOKIE).takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("Cookies must not be empty")
                CookieData(url = redirectUrl, cookies = cookies)
            } else {
                throw Exception(response.message)
            } }
        }

    companion object {
        private const val LOCATION = "Location"
        private const val SET_COOKIE = "Set-Cookie"
        private const val APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded"
        private const val SIGNATURE = "signature="
        private const val HTTP_HEADER_ACCEPT = "Accept"
        private const val TEXT_HTML = "text/html"
    }
}
