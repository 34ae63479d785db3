/*
 * Serves test institute lookups by delegating every BankListRepository member to the injected
 * in-memory repository, so results are whatever that store holds.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.bankselection

import com.jaldavik.mobile.android.mka.data.repository.BankListRepositoryInMemory
import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository

class TestInstituteRepositoryImpl(
    bankListRepositoryInMemory: BankListRepositoryInMemory
) : BankListRepository by bankListRepositoryInMemory, TestInstituteRepository
