/*
 * Holds an account reference as read from JSON via Gson and converts it into the
 * sf.AccountReference domain model.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.internaltransfer

import com.google.gson.annotations.SerializedName
import sf.AccountReference

data class AccountReferenceDto(
    @SerializedName("accountKey")
    val accountKey: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("iban")
    val iban: String,
    @SerializedName("bic")
    val bic: String,
    @SerializedName("owner")
    val owner: String
) {
    /**
     * Copies all five fields one to one, without changing or validating any value.
     */
    fun toDomainModel(): sf.AccountReference = AccountReference(
        accountKey = accountKey,
        name = name,
        iban = iban,
        bic = bic,
        owner = owner
    )
}
