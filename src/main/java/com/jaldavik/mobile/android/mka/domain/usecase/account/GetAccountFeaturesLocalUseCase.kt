/*
 * Looks up one account in local storage by id and returns the types of its features, in
 * feature-list order.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.account

import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase

class GetAccountFeaturesLocalUseCase(
    private val getAccountLocalUseCase: GetAccountLocalUseCase
) {
    /**
     * A missing account or a null feature list both give an empty list, never null.
     */
    suspend fun execute(id: String): List<AccountFeatureType> = getAccountLocalUseCase.execute(id)
        ?.featureList
        .orEmpty()
        .map { it.type }
        .toList()
}
