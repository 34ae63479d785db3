/*
 * Declares a local store of turnovers of subtype T that can be queried, counted and cleared per
 * account or across all accounts.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import kotlinx.coroutines.flow.Flow

interface TurnoversRepositoryLocal<T : Turnover> {

    suspend fun all(accountId: String): List<T>

    suspend fun all(): List<T>

    /**
     * limit caps how many items are returned.
     */
    suspend fun top(accountId: String, limit: Int): List<T>

    /**
     * Returns null when no turnover matches both id and accountId.
     */
    suspend fun find(id: String, accountId: String): T?

    suspend fun count(accountId: String): Int

    suspend fun count(): Int

    /**
     * Not suspend, unlike the other members. It returns a Flow that emits the account's turnover
     * list.
     */
    fun observeTurnoversById(accountId: String): Flow<List<T>>

    suspend fun save(turnovers: List<T>)

    suspend fun delete(accountId: String)

    suspend fun deleteAll()
}
