/*
 * Stores and reloads a map with the same shape that FingerprintRepository.getFingerprints returns.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

interface FingerprintRepositoryLocal {

    suspend fun storeFingerprints(fingerprints: Map<String, List<String>>)

    suspend fun loadFingerprints(): Map<String, List<String>>
}
