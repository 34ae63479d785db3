/*
 * Exchanges a signed silent-login request for cookies. execute builds a JSON request from the
 * config data, the clock's current time and the target url. It then signs the request with
 * HMAC-SHA256 using the configured secret key and wraps the token in a {"signature": ...} object.
 * Finally it posts that object with the servlet url to SilentLoginRepository. A failure in signing
 * or loading comes back as a failed Result rather than a thrown exception.
 */
package com.jaldavik.mobile.webview.usecase

import android.util.Base64

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.nbfutilities.extensions.putOptSafe
import com.jaldavik.mobile.webview.NbfWebViewConfig
import com.jaldavik.mobile.webview.repository.CookieData
import com.jaldavik.mobile.webview.repository.SilentLoginRepository

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject
import org.threeten.bp.format.DateTimeFormatter

class SilentLoginUseCase(
    private val silentLoginRepository: SilentLoginRepository,
    private val clock: SFClock
) {
    suspend fun execute(
        url: String,
        silentLoginData: NbfWebViewConfig.SilentLoginData
    ): Result<CookieData> {
        return runCatching {
            val servletUrl = silentLoginData.servletUrl
            // getOrThrow moves a signing failure into the outer runCatching, so the repository is
            // never called without a signature.
            val signature = buildSignature(url, silentLoginData).getOrThrow()

            silentLoginRepository.loadLoginCookies(servletUrl, signature).getOrThrow()
        }
    }

    private fun buildSignature(
        url: String,
        silentLoginData: NbfWebViewConfig.SilentLoginData
    ): Result<String> = runCatching {
        val signatureRequest = JSONObject().apply {
            putOptSafe(JSON_TAG_APIVERSION, API_VERSION)
            putOptSafe(JSON_TAG_APPLICATIONID, silentLoginData.appId)
            putOptSafe(JSON_TAG_BLZ, silentLoginData.bankCodeNumber)
            putOptSafe(
                JSON_TAG_TIMESTAMP,
                clock.zonedNow.format(DateTimeFormatter.ofPattern(PATTERN_TIMEZONE_OFFSET_NO_COLON))
            )
            putOptSafe(JSON_TAG_SERVICE, SERVICE_SILENT_LOGIN)
            putOptSafe(JSON_TAG_PARAMETER, JSONObject().apply {
                putOptSafe(JSON_TAG_LEGID, silentLoginData.loginName)
                // The PIN elements are joined with no separator, so the parts 1, 2, 3, 4 become
                // "1234".
                putOptSafe(JSON_TAG_PIN, silentLoginData.pin.joinToString(separator = ""))
                putOptSafe(JSON_TAG_URL, url)
            })
        }

        JSONObject().apply {
            putOptSafe(
                JSON_TAG_SIGNATURE,
                signatureRequest.toString().toHmacSignedJSONString(secret = silentLoginData.secretKey)
            )
        }.toString()
    }

    /**
     * The token has the form base64url(json) + "." + base64url(mac). The MAC is computed over the
     * Base64 text, not the raw JSON bytes, and keyed with the secret's UTF-8 bytes.
     */
    private fun String.toHmacSignedJSONString(secret: String): String {
        val base64Json = encodeBase64URLSafe()
        return Mac.getInstance("HmacSHA256")
            .apply { init(SecretKeySpec(secret.toByteArray(), algorithm)) }
            .doFinal(base64Json.toByteArray())
            .encodeBase64URLSafe()
            .let { signature -> "$base64Json.$signature" }
    }

    private fun String.encodeBase64URLSafe(): String = toByteArray().encodeBase64URLSafe()

    /**
     * NO_WRAP drops line breaks, URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_PADDING
     * drops the trailing '='. For example, the 32-byte HMAC encodes to 43 characters instead of
     * 44.
     */
    private fun ByteArray.encodeBase64URLSafe(): String =
        Base64.encodeToString(this, Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING)

    companion object {
        private const val API_VERSION = "1.0"
        private const val SERVICE_SILENT_LOGIN = "IF_SILENT_LOGIN"

        // XX prints the zone offset without a colon, such as +0100, or Z when the offset is zero.
        private const val PATTERN_TIMEZONE_OFFSET_NO_COLON = "yyyy-MM-dd'T'HH:mm:ss.SSSXX"

        private const val JSON_TAG_APIVERSION = "apiVersion"
        private const val JSON_TAG_APPLICATIONID = "applicationId"
        private const val JSON_TAG_BLZ = "blz"
        private const val JSON_TAG_TIMESTAMP = "timestamp"
        private const val JSON_TAG_SERVICE = "service"
        private const val JSON_TAG_PARAMETER = "params"
        private const val JSON_TAG_LEGID = "legitimationsId"
        private const val JSON_TAG_PIN = "pin"
        private const val JSON_TAG_URL = "url"
        private const val JSON_TAG_SIGNATURE = "signature"
    }
}
