/*
 * Room DAO for reviews, written as an abstract class so it can hold the concrete upsert built from
 * the generated insert and update methods.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.jaldavik.mobile.android.mka.persistence.entities.review.ReviewEntity

@Dao
abstract class ReviewDao {

    @Query("SELECT * FROM review WHERE reviewId = :reviewId AND lang = :lang AND userId = :userId AND bankCode = :bankCode LIMIT 1")
    abstract suspend fun find(reviewId: String, lang: String, userId: String, bankCode: String): ReviewEntity?

    @Query("SELECT * FROM review")
    abstract suspend fun all(): List<ReviewEntity>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(review: ReviewEntity): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(review: ReviewEntity): Int

    @Query("DELETE FROM review")
    abstract suspend fun clear()

    @Query("DELETE FROM review WHERE id = :id")
    abstract suspend fun delete(id: Long)

    /**
     * Inside one transaction, it tries an insert that IGNORE turns into -1 on a conflict and then
     * updates the existing row by primary key; the method is open so Room's generated subclass can
     * wrap it in the transaction.
     */
    @Transaction
    open suspend fun upsert(review: ReviewEntity) {
        if (insert(review) == -1L) {
            update(review)
        }
    }
}
