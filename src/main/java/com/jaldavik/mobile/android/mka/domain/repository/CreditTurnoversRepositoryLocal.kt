package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import kotlinx.coroutines.flow.Flow

interface CreditTurnoversRepositoryLocal {
    suspend fun all(): List<CreditTurnover>

    suspend fun all(accountId: String): List<CreditTurnover>

    suspend fun top(accountId: String, limit: Int): List<CreditTurnover>

    fun observeTurnoversById(accountId: String): Flow<List<CreditTurnover>>

    suspend fun save(turnovers: List<CreditTurnover>)

    suspend fun deleteAll()

    suspend fun delete(accountId: String)

    suspend fun find(id: String, accountId: String): CreditTurnover?

    suspend fun count(): Int

    suspend fun count(accountId: String): Int
}
