/*
 * Stores turnover tags locally as a whole list: insert, read all, delete all.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag

interface TurnoverTagRepositoryLocal {
    suspend fun insert(tags: List<TurnoverTag>)

    suspend fun all(): List<TurnoverTag>

    suspend fun deleteAll()
}
