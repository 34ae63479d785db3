/*
 * Keeps the quicklaunch items stored in the local database and works out which item ids are
 * currently active. activeIds combines a fixed app-tour id with an optional review id and an
 * optional feature-awareness id, each taken from its own repository. The storage methods all,
 * find, save and delete go through the DAO, using the item type's name where a key is passed, and
 * every public method runs on the IO dispatcher.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.repositories

import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mkabanking.MkaBankingDatabase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType
import com.jaldavik.mobile.android.mkabanking.persistence.daos.TemporaryQuicklaunchItemDao
import com.jaldavik.mobile.android.mkabanking.persistence.entities.TemporaryQuicklaunchItemEntity
import com.jaldavik.mobile.android.mkabanking.presentation.story.FeatureAwarenessRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TemporaryQuicklaunchItemRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaBankingDatabase>,
    private val reviewRepositoryLocal: ReviewRepositoryLocal,
    private val featureAwarenessRepository: FeatureAwarenessRepository
) : TemporaryQuicklaunchItemRepositoryLocal {

    /**
     * Resolved through the adapter on every access instead of being cached, so each call asks the
     * adapter for its current database.
     */
    private val dao: TemporaryQuicklaunchItemDao
        get() = databaseAdapter.getMkaDatabase().temporaryQuicklaunchItemDao()

    override suspend fun activeIds(
        reviewId: String,
        lang: String,
        brandingContractInfo: BrandingContractInfo?
    ): List<TemporaryQuicklaunchItem.Id> {
        return withContext(Dispatchers.IO) {
            // listOfNotNull drops absent entries, so the result holds one to three ids in fixed
            // order: app tour first, then review, then feature awareness.
            listOfNotNull(
                TemporaryQuicklaunchItem.Id(TemporaryQuicklaunchItemType.APP_TOUR, SINGLE_CONTENT_HASH),
                reviewID(reviewId, lang, brandingContractInfo),
                featureAwarenessRepository.getActiveId()?.let {
                    TemporaryQuicklaunchItem.Id(TemporaryQuicklaunchItemType.FEATURE_AWARENESS, it)
                }
            )
        }
    }

    private suspend fun reviewID(
        reviewId: String,
        lang: String,
        brandingContractInfo: BrandingContractInfo?
    ): TemporaryQuicklaunchItem.Id? {
        return withContext(Dispatchers.IO) {
            // Yields null when the branding info or its bank code is missing, so the review
            // repository is only queried when both are present.
            val ci = brandingContractInfo ?: return@withContext null
            val bankCode = ci.bankCode ?: return@withContext null
            val review = reviewRepositoryLocal.find(reviewId, lang, ci.loginName, bankCode)
            // The content hash is the found review's hashCode turned into a string, so this id
            // differs whenever that hashCode differs.
            if (review != null) TemporaryQuicklaunchItem.Id(TemporaryQuicklaunchItemType.REVIEW, review.hashCode().toString())
            else null
        }
    }

    override suspend fun all(): List<TemporaryQuicklaunchItem> {
        return withContext(Dispatchers.IO) {
            dao.all().map { it.toDomainModel() }.filterNotNull()
        }
    }

    override suspend fun find(type: TemporaryQuicklaunchItemType): TemporaryQuicklaunchItem? {
        return withContext(Dispatchers.IO) {
            // The type is looked up by its enum name, so the key follows the constant's name
            // rather than its ordinal.
            dao.find(type.name)?.toDomainModel()
        }
    }

    override suspend fun save(item: TemporaryQuicklaunchItem) {
        withContext(Dispatchers.IO) {
            dao.save(TemporaryQuicklaunchItemEntity(item))
        }
    }

    override suspend fun delete(items: List<TemporaryQuicklaunchItem>) {
        withContext(Dispatchers.IO) {
            // Only each item's type name is handed to the DAO, so the content hash plays no part
            // in choosing what is deleted.
            dao.delete(items.map { it.id.type.name })
        }
    }

    companion object {
        /**
         * Content hash for the app tour id; because it is constant, that id is the same on every
         * activeIds call.
         */
        private const val SINGLE_CONTENT_HASH = "single_content_hash"
    }
}
