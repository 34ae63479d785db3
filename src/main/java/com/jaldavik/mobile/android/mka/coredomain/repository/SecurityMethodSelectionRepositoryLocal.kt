/*
 * Keeps one SecurityMethodSelection locally; get reads it once and observe streams changes, and
 * either may give null.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import kotlinx.coroutines.flow.Flow

interface SecurityMethodSelectionRepositoryLocal {
    suspend fun get(): SecurityMethodSelection?

    suspend fun save(securityMethodSelection: SecurityMethodSelection)

    fun observe(): Flow<SecurityMethodSelection?>

    suspend fun delete()
}
