/*
 * Keeps all pending device registrations, keyed by their Id, as a single JSON string under one
 * fixed scope and key in the local key-value store. The suspending get and the observe flow decode
 * that string on each read. save, remove and removeAll read the whole map, change it in memory and
 * write it back, blocking the calling thread through runBlocking. An empty map is stored as an
 * empty string.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.internal.toImmutableMap
import app.strings.O

class PendingDeviceRegistrationRepositoryImpl(
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal
) : PendingDeviceRegistrationRepository {

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json { allowStructuredMapKeys = true }

    override fun observe() = keyValueRepositoryLocal.observe(
        scope,
        pendingDeviceRegistrationsKey
    ).map { parseMapFromString(it ?: "") }

    public override suspend fun get(): Map<PendingDeviceRegistration.Id, PendingDeviceRegistration> = parseMapFromString(
        keyValueRepositoryLocal.get(scope, pendingDeviceRegistrationsKey) ?: ""
    )

    // Falls back to an empty map if the stored value cannot be decoded.
    internal fun parseMapFromString(mapString: String) = runCatching {
        json.decodeFromString<Map<PendingDeviceRegistration.Id, PendingDeviceRegistration>>(mapString)
    }.getOrElse { emptyMap() }

    private fun getMap() = parseMapFromString(
        runBlocking {
            keyValueRepositoryLocal.get(scope, pendingDeviceRegistrationsKey) ?: ""
        }
    )

    @OptIn(ExperimentalSerializationApi::class)
    private fun saveMap(map: Map<PendingDeviceRegistration.Id, PendingDeviceRegistration>) {
        // An empty map is written as an empty string rather than an encoded empty map;
        // parseMapFromString turns it back into an empty map.
        val mapString = map.takeIf { it.isNotEmpty() }?.let {
            json.encodeToString<Map<PendingDeviceRegistration.Id, PendingDeviceRegistration>>(it)
        } ?: ""
        runBlocking {
            keyValueRepositoryLocal.put(
                scope,
                pendingDeviceRegistrationsKey,
                mapString
            )
        }
    }

    override fun save(pendingDeviceRegistration: PendingDeviceRegistration) {
        val map = getMap().toMutableMap()
        // If the map already holds this id, the new registration replaces the old one, so ids stay
        // unique.
        map[pendingDeviceRegistration.id] = pendingDeviceRegistration
        saveMap(map.toImmutableMap())
    }

    override fun remove(id: PendingDeviceRegistration.Id) {
        val map = getMap()
        // If the id is absent, the unchanged map is written back.
        val newMap = map.filterKeys {
            it != id
        }
        saveMap(newMap)
    }

    override fun removeAll() {
        val map = emptyMap<PendingDeviceRegistration.Id, PendingDeviceRegistration>()
        saveMap(map)
    }

    public companion object {
        private const val scope = "PENDING_DEVICE_REGISTRATION_SCOPE"
        private val pendingDeviceRegistrationsKey = Key(
            "PENDING_DEVICE_REGISTRATIONS_KEY",
            O.a(4127),
            String::class.java
        )
    }
}
