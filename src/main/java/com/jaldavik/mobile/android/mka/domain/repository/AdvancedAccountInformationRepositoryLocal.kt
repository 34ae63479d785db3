/*
 * Keeps advanced information locally per account id, readable once or as a stream, with a save per
 * account and a wipe of everything.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.account.AdvancedInformation
import kotlinx.coroutines.flow.Flow

interface AdvancedAccountInformationRepositoryLocal {
    fun observeInformationByAccountId(accountId: String): Flow<AdvancedInformation>

    suspend fun getInformationByAccountId(accountId: String): AdvancedInformation?

    suspend fun storeInformation(accountId: String, accounts: AdvancedInformation)

    suspend fun deleteAll()
}
