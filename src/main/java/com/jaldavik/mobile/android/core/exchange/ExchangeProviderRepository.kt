/*
 * Keeps the provider's in-memory exchange state: the allowed caller packages, plus three maps
 * keyed by the same request id. These maps hold the decoded request, the caller's public key and,
 * once the request is handled, the response. addRequest fills the request and key maps, and
 * handleRequest turns a live request into a stored response or drops its key. getResponseById and
 * getRemoteAppKey then consume the response and the key when read. Entries carry an expiration
 * timestamp, and anything past it is treated as absent.
 */
package com.jaldavik.mobile.android.core.exchange

import app.strings.NativeLibLoader

import com.jaldavik.mobile.android.core.crypto.CryptoUtils
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeMode
import com.jaldavik.mobile.android.core.exchange.model.common.ExpiringItem
import com.jaldavik.mobile.android.core.exchange.model.common.RequestDto
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseCode
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseDto

import java.security.PublicKey
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object ExchangeProviderRepository {
    /**
     * A plain set filled once from resources, and not a concurrent map like the caches.
     */
    private val knownAppPackages = mutableSetOf<String>()

    private val requestCache = ConcurrentHashMap<String, ExpiringItem<RequestDto>>()
    private val responseCache = ConcurrentHashMap<String, ExpiringItem<ResponseDto>>()
    private val publicKeyCache = ConcurrentHashMap<String, ExpiringItem<PublicKey>>()

    interface ExchangeCallback {
        companion object {
            init {
                NativeLibLoader.load()
            }
        }

        fun onHandleInstantRequest()
    }

    var exchangeCallback: ExchangeCallback? = null

    fun initKnownAppPackages(knownAppPackages: Array<String>) {
        // Only the first non-empty list is kept, and later calls are ignored.
        if (this.knownAppPackages.isEmpty()) {
            this.knownAppPackages.addAll(knownAppPackages)
        }
    }

    fun isKnownAppPackage(packageName: String): Boolean {
        return knownAppPackages.contains(packageName)
    }

    private fun removeExistingRequestByPackageName(packageName: String) {
        // Iterates over a copy so that removals don't disturb the loop; clearing all three maps
        // leaves at most one pending request per package.
        for ((key, value) in HashMap(requestCache)) {
            if (packageName == value.item.remoteAppInfoDto.packageName) {
                requestCache.remove(key)
                responseCache.remove(key)
                publicKeyCache.remove(key)
            }
        }
    }

    fun addRequest(requestDto: RequestDto): String {
        removeExistingRequestByPackageName(requestDto.remoteAppInfoDto.packageName)

        val id = UUID.randomUUID().toString()
        requestCache[id] = ExpiringItem(requestDto)
        publicKeyCache[id] =
            ExpiringItem(CryptoUtils.getPublicKeyFromBase64String(requestDto.remoteAppInfoDto.encodedPublicKey))

        // The callback runs synchronously on the inserting thread, before the id is returned.
        if (requestDto.exchangeMode == ExchangeMode.INSTANT) {
            exchangeCallback?.onHandleInstantRequest()
        }

        return id
    }

    fun hasRequests() : Boolean {
        return requestCache.isNotEmpty()
    }

    fun visitRequests(visitor: (String, RequestDto) -> Unit) {
        // Expired requests are pruned together with their keys during the visit, and only live
        // requests reach the visitor.
        for ((key, value) in HashMap(requestCache)) {
            if (value.expirationTimestamp > System.currentTimeMillis()) {
                visitor(key, value.item)
            } else {
                requestCache.remove(key)
                publicKeyCache.remove(key)
            }
        }
    }

    fun handleRequest(id: String, responseDto: ResponseDto? = null) {
        val request = requestCache[id]
        // A missing request counts as timestamp 0 and therefore as expired. Without a live request
        // and a response, the key is removed, so a later query for this id throws; the request
        // itself is removed in every case.
        if ((request?.expirationTimestamp ?: 0L) > System.currentTimeMillis() && responseDto != null) {
            responseCache[id] = ExpiringItem(responseDto)
        } else {
            publicKeyCache.remove(id)
        }
        requestCache.remove(id)
    }

    fun getResponseById(id: String): ResponseDto {
        val response = responseCache[id]
        responseCache.remove(id)

        // A missing or expired response becomes an ERROR response instead of null.
        if ((response?.expirationTimestamp ?: 0L) > System.currentTimeMillis()) {
            return response?.item ?: ResponseDto(responseCode = ResponseCode.ERROR)
        }

        return ResponseDto(responseCode = ResponseCode.ERROR)
    }

    fun getRemoteAppKey(id: String): PublicKey? {
        val response = publicKeyCache[id]
        publicKeyCache.remove(id)

        return if ((response?.expirationTimestamp
                ?: 0L) > System.currentTimeMillis() && response != null
        ) {
            response.item
        } else null
    }

    /**
     * Leaves knownAppPackages and exchangeCallback untouched.
     */
    fun reset() {
        requestCache.clear()
        responseCache.clear()
        publicKeyCache.clear()
    }
}
