/*
 * Gives test institutes their own type with the BankListRepository contract.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.bankselection

import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository

interface TestInstituteRepository: BankListRepository
