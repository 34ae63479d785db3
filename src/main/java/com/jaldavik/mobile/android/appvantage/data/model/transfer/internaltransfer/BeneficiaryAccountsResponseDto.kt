/*
 * Wraps the list of beneficiary account references returned in a JSON response.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.internaltransfer

import com.google.gson.annotations.SerializedName
import sf.AccountReference

data class BeneficiaryAccountsResponseDto(
    @SerializedName("accountReferenceList")
    val accountReferenceList: List<AccountReferenceDto>?
) {
    /**
     * A missing or null list becomes an empty list, so callers never receive null.
     */
    fun toDomainModel(): List<AccountReference> = accountReferenceList?.map { it.toDomainModel() } ?: emptyList()
}
