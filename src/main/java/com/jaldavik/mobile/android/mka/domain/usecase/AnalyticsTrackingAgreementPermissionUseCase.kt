/*
 * Stores and reads whether the user permitted analytics tracking. The flag is one Boolean under a
 * fixed scope and key in the local key-value repository, and both calls run on Dispatchers.IO.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.strings.O

class AnalyticsTrackingAgreementPermissionUseCase(private val keyValueRepository: KeyValueRepositoryLocal) {

    suspend fun setPermission(trackingPermitted: Boolean) {
        withContext(Dispatchers.IO) {
            keyValueRepository.put(SCOPE, PRIVACY, trackingPermitted)
        }
    }

    /**
     * Returns Boolean?. What get yields when nothing was stored depends on the repository, even
     * though the Key carries false as its default.
     */
    suspend fun isPermissionSet(): Boolean? {
        return withContext(Dispatchers.IO) {
            keyValueRepository.get(SCOPE, PRIVACY)
        }
    }

    companion object {
        private val SCOPE: String = O.a(16221)
        /**
         * javaObjectType supplies the boxed Boolean class, which matches the nullable value read
         * back.
         */
        private val PRIVACY = Key<Boolean>("trackingPermitted", false, Boolean::class.javaObjectType)
    }
}
