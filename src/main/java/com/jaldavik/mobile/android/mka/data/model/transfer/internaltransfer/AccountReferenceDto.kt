/*
 * Holds one account reference as Gson reads it from JSON and copies it into the domain
 * AccountReference.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.internaltransfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer.AccountReference

data class AccountReferenceDto(
    @SerializedName("accountId") val accountId: String,
    @SerializedName("name") val name: String?,
    @SerializedName("iban") val iban: String,
    @SerializedName("bic") val bic: String,
    @SerializedName("owner") val owner: String?
) {
    /**
     * Passes every field through unchanged, so a null name or owner stays null in the domain
     * model.
     */
    fun toDomainModel(): AccountReference =
        AccountReference(
            accountId = accountId,
            name = name,
            iban = iban,
            bic = bic,
            owner = owner
        )
}
