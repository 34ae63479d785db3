/*
 * Serves as a content provider through which another installed app exchanges encrypted data with
 * this one over three URI paths. A caller first queries the key path to get this app's encoded
 * public RSA key. It then inserts a hybrid-encrypted request into the exchange path and receives a
 * URI carrying a fresh request id. Later it queries that id to read a response encrypted with the
 * public key it sent inside the request. Requests, responses and caller keys live in
 * ExchangeProviderRepository, and each subclass must supply the Json used to decode and encode
 * them.
 */
package com.jaldavik.mobile.android.core.exchange

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import app.strings.NativeLibLoader
import app.strings.StringTable

import com.jaldavik.mobile.android.core.crypto.AppCrypto
import com.jaldavik.mobile.android.core.crypto.CryptoException
import com.jaldavik.mobile.android.core.crypto.CryptoUtils
import com.jaldavik.mobile.android.core.exchange.model.common.RequestDto
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseDto

import kotlinx.serialization.json.Json

@Suppress("ReplaceNotNullAssertionWithElvisReturn")
abstract class BaseExchangeProvider : ContentProvider() {
    companion object {
        const val PATH_EXCHANGE = "exchange"
        const val PATH_EXCHANGE_ID = "exchange/*"
        const val PATH_KEY = "key"

        const val CONTENT_TYPE =
            "vnd.android.cursor.item/vnd.com.jaldavik.mobile.android.exchange"

        /**
         * Runs once when the provider class is initialized, so the native library is loaded before
         * any instance handles a call.
         */
        init {
            NativeLibLoader.load()
        }
    }

    /**
     * Each constant's ordinal doubles as its UriMatcher code, and the lookups below turn a match
     * back into a constant with values()[match], so addURI must keep registering ordinals.
     */
    enum class ProviderRequestType {
        EXCHANGE,
        EXCHANGE_BY_ID,
        KEY
    }

    private lateinit var uriMatcher: UriMatcher

    override fun onCreate(): Boolean {
        // Built before the context check so that getType, insert and query can always call match;
        // with no context no routes are added, every URI yields NO_MATCH (-1) and is rejected.
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        // Known packages are loaded only if the resource array resolves, and the repository keeps
        // only the first non-empty list it receives.
        context?.let { ctx ->
            ctx.resources?.getStringArray(R.array.known_remote_apps)?.let { knownRemoteApps ->
                ExchangeProviderRepository.initKnownAppPackages(knownRemoteApps)
            }

            uriMatcher.addURI(
                ctx.getString(R.string.core_exchange_authority),
                PATH_EXCHANGE,
                ProviderRequestType.EXCHANGE.ordinal
            )
            uriMatcher.addURI(
                ctx.getString(R.string.core_exchange_authority),
                PATH_EXCHANGE_ID,
                ProviderRequestType.EXCHANGE_BY_ID.ordinal
            )
            uriMatcher.addURI(
                ctx.getString(R.string.core_exchange_authority),
                PATH_KEY,
                ProviderRequestType.KEY.ordinal
            )
        }

        return true
    }

    override fun getType(uri: Uri): String {
        // An unmatched URI reports an empty type instead of throwing.
        if (uriMatcher.match(uri) < 0) {
            return ""
        }

        val type = ProviderRequestType.values()[uriMatcher.match(uri)]
        return when (type) {
            ProviderRequestType.EXCHANGE, ProviderRequestType.EXCHANGE_BY_ID, ProviderRequestType.KEY -> CONTENT_TYPE
        }
    }

    protected abstract val json: Json

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        try {
            if (uriMatcher.match(uri) < 0) {
                throw IllegalArgumentException()
            }

            val type =
                ProviderRequestType.values()[uriMatcher.match(uri)]
            return when (type) {
                ProviderRequestType.EXCHANGE -> {
                    handleInsertExchangeRequest(values)
                }
                else -> throw IllegalArgumentException()
            }
        } catch (ex: CryptoException) {
            // Crypto failures reach the caller as IllegalArgumentException, the same type used for
            // every other rejection in this provider.
            throw IllegalArgumentException(ex)
        }
    }

    private fun handleInsertExchangeRequest(values: ContentValues?): Uri? {
        // The only column read is DATA_FIELD, which holds a Base64 string produced by hybrid
        // encryption to this app's public key.
        if (values == null || !values.containsKey(Constants.DATA_FIELD)) {
            throw IllegalArgumentException()
        }

        val encodedData = values.getAsString(Constants.DATA_FIELD)
        // Decryption and JSON decoding share one catch, so a wrong key, corrupt Base64 or a
        // payload that does not fit RequestDto all end as a bare IllegalArgumentException.
        val decoded = try {
            json.decodeFromString(
                RequestDto.serializer(),
                CryptoUtils.hybridDecryptBase64StringToString(
                    encodedData,
                    AppCrypto.INSTANCE.getPrivateRsaEncryptionKey()
                )
            )
        } catch (ex: Exception) {
            throw IllegalArgumentException()
        }

        // The caller must send exactly API_VERSION; for example, a request marked 1 is rejected
        // while the constant is 2.
        if (Constants.API_VERSION != decoded.remoteAppInfoDto.apiVersion) {
            throw IllegalArgumentException()
        }

        // The package named inside the encrypted payload must be on the known list, be installed
        // and enabled, and equal the package the platform reports as calling, so one app cannot
        // file a request in another app's name.
        if (!ExchangeProviderRepository.isKnownAppPackage(decoded.remoteAppInfoDto.packageName) || !isAppInstalled(
                decoded.remoteAppInfoDto.packageName
            ) || callingPackage != decoded.remoteAppInfoDto.packageName
        ) {
            throw IllegalArgumentException()
        }

        // Storing the request also drops any pending request from the same package and may fire
        // the instant callback.
        val requestId = ExchangeProviderRepository.addRequest(decoded)
        return Uri.parse("content://" + context?.getString(R.string.core_exchange_authority) + "/$PATH_EXCHANGE/$requestId")
    }

    /**
     * Returns the enabled flag of the application info; an unknown package or a null context
     * yields false.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        try {
            context?.packageManager?.getApplicationInfo(packageName, 0)?.let {
                return it.enabled
            }
        } catch (ignored: PackageManager.NameNotFoundException) {

        }
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        try {
            if (uriMatcher.match(uri) < 0) {
                throw IllegalArgumentException()
            }

            val type = ProviderRequestType.values()[uriMatcher.match(uri)]
            return when (type) {
                ProviderRequestType.EXCHANGE_BY_ID -> {
                    // The last path segment is the request id that insert handed out.
                    handleGetById(uri.lastPathSegment!!)
                }
                ProviderRequestType.KEY -> {
                    handleKeyExchange()
                }
                else -> throw IllegalArgumentException()
            }
        } catch (ex: CryptoException) {
            throw IllegalArgumentException(ex)
        }
    }

    /**
     * Performs no request or caller check and returns a one-row, one-column cursor holding this
     * app's encoded public RSA key.
     */
    private fun handleKeyExchange(): Cursor {
        val cursor = MatrixCursor(arrayOf(Constants.DATA_FIELD))
        cursor.addRow(arrayOf(AppCrypto.INSTANCE.getEncodedPublicRsaEncryptionKey()))

        return cursor
    }

    /**
     * Both repository reads remove their entries, so a response can be fetched once per id; a
     * second query, or one for an unknown or expired id, finds no key and throws
     * IllegalArgumentException. The response is serialized to JSON and hybrid-encrypted to the
     * caller's public key before it is returned as the single cell.
     */
    @Throws(CryptoException::class)
    private fun handleGetById(id: String): Cursor {
        val cursor = MatrixCursor(arrayOf(StringTable.get(13600)))

        val response: ResponseDto = ExchangeProviderRepository.getResponseById(id)
        val remoteAppKey = ExchangeProviderRepository.getRemoteAppKey(id)
        if (remoteAppKey == null) {
            throw IllegalArgumentException()
        }
        cursor.addRow(
            arrayOf(
                CryptoUtils.hybridEncryptToBase64String(
                    json.encodeToString(
                        ResponseDto.serializer(),
                        response
                    ).toByteArray(), remoteAppKey
                )
            )
        )

        return cursor
    }

    /**
     * Deleting and updating are not offered: both return -1 and change nothing.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return -1
    }
}
