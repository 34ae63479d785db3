/*
 * Stores turnover categories locally as a whole list: insert, read all, delete all.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverCategory

interface TurnoverCategoryRepositoryLocal {
    suspend fun insert(categories: List<TurnoverCategory>)

    suspend fun all(): List<TurnoverCategory>

    suspend fun deleteAll()
}
