/*
 * Fetches fingerprint lists for the given hosts, returned as a map from string keys to lists.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

interface FingerprintRepository {
    suspend fun getFingerprints(hosts: List<String>): Map<String, List<String>>
}
