/*
 * Stores per-account settings locally, with single and bulk saves, lookup by account id, a full
 * read, a stream of the whole list and pruning to a kept set of ids.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import kotlinx.coroutines.flow.Flow

interface AccountSettingsRepositoryLocal {
    suspend fun save(accountSettings: AccountSetting)

    suspend fun save(accountSettings: List<AccountSetting>)

    /**
     * Deletes the settings of every account not named in accountIdsToKeep.
     */
    suspend fun deleteAll(accountIdsToKeep: List<String>)

    fun observe(): Flow<List<AccountSetting>>

    suspend fun find(accountId: String): AccountSetting?

    suspend fun all(): List<AccountSetting>
}
