/*
 * Keeps a map of string keys to string lists as one JSON string in the key-value store, under a
 * fixed scope and key. Loading decodes that string, but falls back to the map from `config.hpkp`
 * when the stored string is empty. Storing an empty map deletes the entry instead, so the next
 * load returns the configured map again.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.strings.O

class FingerprintRepositoryLocalImpl(
    private val keyValueRepository: KeyValueRepositoryLocal,
    private val config: AppConfig
) : FingerprintRepositoryLocal {

    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun loadFingerprints(): Map<String, List<String>> {
        val fingerprints: String = keyValueRepository[SCOPE, FINGERPRINTS]
        // Nothing stored yet: fall back to the pins from the app configuration
        return if (fingerprints.isEmpty()) {
            config.hpkp
        } else {
            json.decodeFromString(MapSerializer(String.serializer(), ListSerializer(String.serializer())), fingerprints)
        }
    }

    override suspend fun storeFingerprints(fingerprints: Map<String, List<String>>) {
        // An empty map is deleted rather than saved as "{}", so `loadFingerprints` returns
        // `config.hpkp` next time and never an empty decoded map.
        if (fingerprints.isEmpty()) {
            keyValueRepository.delete(SCOPE, FINGERPRINTS)
        } else {
            keyValueRepository.put(
                SCOPE,
                FINGERPRINTS,
                json.encodeToString(MapSerializer(String.serializer(), ListSerializer(String.serializer())), fingerprints)
            )
        }
    }

    companion object {
        private val SCOPE = O.a(395)
        private val FINGERPRINTS = Key<String>("sf10", "", String::class.java)
    }
}
