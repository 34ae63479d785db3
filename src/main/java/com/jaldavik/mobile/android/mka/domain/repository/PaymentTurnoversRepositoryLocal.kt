package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import kotlinx.coroutines.flow.Flow

interface PaymentTurnoversRepositoryLocal {
    suspend fun all(): List<PaymentTurnover>

    suspend fun all(accountId: String): List<PaymentTurnover>

    suspend fun top(accountId: String, limit: Int): List<PaymentTurnover>

    fun observeTurnoversById(accountId: String): Flow<List<PaymentTurnover>>

    suspend fun save(turnovers: List<PaymentTurnover>)

    suspend fun deleteAll()

    suspend fun delete(accountId: String)

    suspend fun find(id: String, accountId: String): PaymentTurnover?

    suspend fun count(): Int

    suspend fun count(accountId: String): Int
}
