/*
 * Gson-mapped entry for one file, carrying its format and credit/debit characteristics, a nested
 * amount, an item count, a presenter name and execution and creation dates.
 */
package com.jaldavik.mobile.android.mka.data.model.zvd

import com.google.gson.annotations.SerializedName

class EbicsZvdFileDto(
    @SerializedName("characteristicFileFormat")
    val characteristicFileFormat: String,
    @SerializedName("amount")
    val amount: EbicsZvdAmountDto,
    @SerializedName("characteristicCreditDebit")
    val characteristicCreditDebit: String,
    @SerializedName("numberOfTransferItems")
    val numberOfTransferItems: Int,
    @SerializedName("executionDate")
    val executionDate: String,
    @SerializedName("presenterName")
    val presenterName: String,
    @SerializedName("creationDate")
    val creationDate: String
)
