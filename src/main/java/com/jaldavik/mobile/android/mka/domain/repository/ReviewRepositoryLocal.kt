/*
 * Stores reviews locally; a review is found by id, language, user and bank code together, but
 * deleted by a numeric id.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.review.Review

interface ReviewRepositoryLocal {
    suspend fun all(): List<Review>

    suspend fun save(review: Review)

    suspend fun find(reviewId: String, lang: String, userId: String, bankCode: String): Review?

    suspend fun delete(id: Long)

    suspend fun clear()
}
