package com.jaldavik.mobile.android.core.exchange

import android.content.ContentValues
import android.content.Context
import android.net.Uri

import com.jaldavik.mobile.android.core.crypto.AppCrypto
import com.jaldavik.mobile.android.core.crypto.CryptoUtils
import com.jaldavik.mobile.android.core.exchange.model.common.AppInfoDto
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeMode
import com.jaldavik.mobile.android.core.exchange.model.common.RequestDto
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestItemDto

import kotlinx.serialization.json.Json

/**
 * The other side of [BaseExchangeProvider]: asks the remote app's exchange provider for data.
 * The request is encrypted with the remote app's public key, the answer with this app's.
 */
abstract class BaseExchangeConsumer(
    protected val context: Context,
    private val appName: String,
    private val remotePackageName: String
) {
    protected abstract val json: Json

    private val authority: String get() = "$remotePackageName.exchangeprovider"

    private fun uri(path: String): Uri = Uri.parse("content://$authority/$path")

    /** The remote app's public key, or null when it has no exchange provider. */
    private fun remoteKey(): String? =
        context.contentResolver.query(uri(BaseExchangeProvider.PATH_KEY), null, null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    /** Sends the request; returns its id at the remote provider, or null when it took none. */
    internal fun requestData(items: List<ExchangeRequestItemDto>, mode: ExchangeMode, taskId: Int): String? {
        val remoteKey = remoteKey() ?: return null
        val request = RequestDto(
            AppInfoDto(
                Constants.API_VERSION,
                context.packageName,
                AppCrypto.INSTANCE.getEncodedPublicRsaEncryptionKey(),
                appName,
                taskId
            ),
            ExchangeRequestDto(items),
            mode
        )
        val values = ContentValues().apply {
            put(
                Constants.DATA_FIELD,
                CryptoUtils.hybridEncryptToBase64String(
                    json.encodeToString(RequestDto.serializer(), request).toByteArray(),
                    CryptoUtils.getPublicKeyFromBase64String(remoteKey)
                )
            )
        }
        return context.contentResolver.insert(uri(BaseExchangeProvider.PATH_EXCHANGE), values)?.lastPathSegment
    }

    /** The remote provider's answer to the request [id], or null when it has none. */
    internal fun fetchData(id: String): ResponseDto? =
        context.contentResolver.query(uri("${BaseExchangeProvider.PATH_EXCHANGE}/$id"), null, null, null, null)?.use {
            if (!it.moveToFirst()) return null
            json.decodeFromString(
                ResponseDto.serializer(),
                CryptoUtils.hybridDecryptBase64StringToString(
                    it.getString(0),
                    AppCrypto.INSTANCE.getPrivateRsaEncryptionKey()
                )
            )
        }
}
