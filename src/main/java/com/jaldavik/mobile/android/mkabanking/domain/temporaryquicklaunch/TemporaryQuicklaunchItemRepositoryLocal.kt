/*
 * Declares suspend-based local storage for temporary quick-launch items: listing, finding by type,
 * saving and deleting items, plus activeIds, which returns ids from a review id, a language and
 * optional branding contract info.
 */
package com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch

import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo

interface TemporaryQuicklaunchItemRepositoryLocal {

    suspend fun activeIds(
        reviewId: String,
        lang: String,
        brandingContractInfo: BrandingContractInfo?,
    ): List<TemporaryQuicklaunchItem.Id>

    suspend fun all(): List<TemporaryQuicklaunchItem>

    suspend fun find(type: TemporaryQuicklaunchItemType): TemporaryQuicklaunchItem?

    suspend fun save(item: TemporaryQuicklaunchItem)

    suspend fun delete(items: List<TemporaryQuicklaunchItem>)
}
