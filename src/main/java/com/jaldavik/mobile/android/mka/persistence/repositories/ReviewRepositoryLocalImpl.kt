/*
 * Keeps reviews locally, turning domain models into entities on write and back into models on
 * read. A DAO is fetched from the database adapter on each access.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.review.Review
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.ReviewDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.review.ReviewEntity

internal class ReviewRepositoryLocalImpl(
  private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>,
) : ReviewRepositoryLocal {

  /**
   * Looked up on every access instead of cached.
   */
  private val dao: ReviewDao
    get() = databaseAdapter.getMkaDatabase().reviewDao()

  override suspend fun all(): List<Review> {
    return dao.all().map { entity -> entity.toDomainModel() }
  }

  override suspend fun save(review: Review) {
    dao.upsert(ReviewEntity(review))
  }

  override suspend fun find(
    reviewId: String,
    lang: String,
    userId: String,
    bankCode: String
  ): Review? {
    // Null unless one stored review matches all four values.
    return dao.find(reviewId, lang, userId, bankCode)?.toDomainModel()
  }

  /**
   * Deletes by numeric id, whereas find works on the string review id together with language, user
   * and bank code.
   */
  override suspend fun delete(id: Long) {
    dao.delete(id)
  }

  override suspend fun clear() {
    dao.clear()
  }
}
