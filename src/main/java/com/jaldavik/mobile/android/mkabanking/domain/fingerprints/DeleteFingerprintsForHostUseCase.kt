/*
 * Removes one host's entry from a JSON map of host to fingerprint lists kept in the local
 * key-value store under a fixed scope and key. `execute` loads and decodes the whole map, drops
 * the host and writes the rest back. Loading and storing are separate suspend calls, run in that
 * order.
 */
package com.jaldavik.mobile.android.mkabanking.domain.fingerprints

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.strings.O

class DeleteFingerprintsForHostUseCase(
    private val keyValueRepository: KeyValueRepositoryLocal,
) {
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun execute(host: String) {
        val fingerprints = loadFingerprints().toMutableMap().apply {
            // A host that is not in the map leaves it unchanged, but the map is still written
            // back, or deleted if it was already empty.
            remove(host)
        }
        storeFingerprints(fingerprints)
    }

    // An empty map removes the stored entry instead of writing an empty one
    private suspend fun storeFingerprints(fingerprints: Map<String, List<String>>) {
        if (fingerprints.isEmpty()) {
            keyValueRepository.delete(SCOPE, FINGERPRINTS)
        } else {
            keyValueRepository.put(
                SCOPE,
                FINGERPRINTS,
                json.encodeToString(
                    MapSerializer(String.serializer(), ListSerializer(String.serializer())),
                    fingerprints
                )
            )
        }
    }

    private suspend fun loadFingerprints(): Map<String, List<String>> {
        val data = keyValueRepository.get(SCOPE, FINGERPRINTS)
        // An empty stored value counts as no map at all. Any other value must decode as a
        // string-to-string-list map, or decoding throws and nothing is written.
        return if (data.isNotEmpty()) {
            json.decodeFromString(
                MapSerializer(String.serializer(), ListSerializer(String.serializer())),
                data
            )
        } else {
            emptyMap()
        }
    }

    companion object {
        private const val SCOPE = "app"

        /**
         * The same scope and key serve both load and store, so a later load reads what store
         * wrote.
         */
        private val FINGERPRINTS = Key("sf10", O.a(2289), String::class.java)
    }
}
