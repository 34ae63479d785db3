/*
 * Bundles a contract list with its accounts so they can be passed as one value.
 */
package com.jaldavik.mobile.android.mka.domain.model.contract

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList

data class ContractData(
    val contractList: ContractList,
    val accounts: List<Account>
)
