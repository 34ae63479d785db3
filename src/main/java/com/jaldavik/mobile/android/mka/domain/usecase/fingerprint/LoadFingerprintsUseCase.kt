/*
 * Selects the stored fingerprint lists whose host key matches a requested domain name, either
 * exactly or, for names starting with an asterisk, by suffix.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.fingerprint

import com.jaldavik.mobile.android.mka.coredomain.repository.FingerprintRepositoryLocal

class LoadFingerprintsUseCase(
        private val fingerprintRepositoryLocal: FingerprintRepositoryLocal
) {

    suspend fun getTrustedFingerprints(domainNames: Set<String>): List<String> {
        return fingerprintRepositoryLocal.loadFingerprints().filter { entry ->
            val domainsWithWildcard = domainNames
                    .filter { name -> name.startsWith("*") }
                    .map { it -> it.removePrefix("*") }
            val domainsWithoutWildcard = domainNames.filter { it -> !it.startsWith("*") }

            // For example, with {"*.a.com", "b.com"} the keys "x.a.com" and "b.com" match, but
            // "a.com" does not because the kept suffix is ".a.com"; an empty set returns an empty
            // list.
            domainsWithoutWildcard.contains(entry.key) || domainsWithWildcard.any {
                entry.key.endsWith(
                        it
                )
            }
        }.values.flatten()
    }
}
