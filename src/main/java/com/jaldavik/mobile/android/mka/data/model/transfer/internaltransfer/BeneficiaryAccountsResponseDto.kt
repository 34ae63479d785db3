/*
 * Wraps the account list Gson parses from a reply and maps it to domain AccountReference objects.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.internaltransfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer.AccountReference
import app.strings.O

data class BeneficiaryAccountsResponseDto(
    @SerializedName("accountReferenceList") val accountReferenceList: List<AccountReferenceDto>?
) {
    fun toDomainModel(): List<AccountReference> {
        // A missing or null list becomes an empty list, so callers never get null; order is kept.
        return accountReferenceList?.map { it.toDomainModel() } ?: emptyList()
    }

    /**
     * A null list appends the text null before the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(O.a(15903)).append(accountReferenceList).append(")").toString()
}
