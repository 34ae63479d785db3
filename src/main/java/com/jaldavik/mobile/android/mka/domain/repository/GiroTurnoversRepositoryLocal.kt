package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import kotlinx.coroutines.flow.Flow

interface GiroTurnoversRepositoryLocal {
    suspend fun all(): List<GiroTurnover>

    suspend fun all(accountId: String): List<GiroTurnover>

    suspend fun top(accountId: String, limit: Int): List<GiroTurnover>

    fun observeTurnoversById(accountId: String): Flow<List<GiroTurnover>>

    suspend fun save(turnovers: List<GiroTurnover>)

    suspend fun deleteAll()

    suspend fun delete(accountId: String)

    suspend fun deleteEarmarked(accountId: String)
    suspend fun find(id: String, accountId: String): GiroTurnover?

    suspend fun count(): Int

    suspend fun count(accountId: String): Int
}
