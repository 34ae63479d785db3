/*
 * Holds the inputs for a TAN confirmation step: account and beneficiary identifiers, the chosen
 * TAN method id and medium, order identifiers, challenge and info texts, an optional amount and a
 * decoupled-polling flag. Every field except tanMethodId and mbfDecoupledPolling may be null. The
 * custom toString lists every property in declaration order.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.tan

import com.jaldavik.mobile.android.model.Amount
import app.strings.StringTable

/**
 * As a data class, equals, hashCode and copy are generated from all constructor properties, while
 * toString is replaced below.
 */
data class TanRequiredData(
    val accountId: String?,
    val beneficiaryAccountId: String?,
    val foreignInstituteObvId: String?,
    val foreignInstituteLoginName1: String?,
    val foreignInstituteLoginName2: String?,
    val foreignInstituteLoginName3: String?,
    val tanMethodId: Int,
    val tanMediumName: String?,
    val tanMediumDescription: String?,
    val orderId: String?,
    val orderReference: String?,
    val tanChallenge: String?,
    val tanInfoText: String?,
    val beneficiaryIban: String?,
    val beneficiaryName: String?,
    val warningMessage: String?,
    val amount: Amount?,
    val mbfDecoupledPolling: Boolean,
) {
    override fun toString() = buildString {
        // The opening label comes from StringTable rather than a literal, and a null value is
        // appended as the text "null".
        append(StringTable.lookup(17813)).append(accountId)
        append(", beneficiaryAccountId=").append(beneficiaryAccountId)
        append(", foreignInstituteObvId=").append(foreignInstituteObvId)
        append(", foreignInstituteLoginName1=").append(foreignInstituteLoginName1)
        append(", foreignInstituteLoginName2=").append(foreignInstituteLoginName2)
        append(", foreignInstituteLoginName3=").append(foreignInstituteLoginName3)
        append(", tanMethodId=").append(tanMethodId)
        append(", tanMediumName=").append(tanMediumName)
        append(", tanMediumDescription=").append(tanMediumDescription)
        append(", orderId=").append(orderId)
        append(", orderReference=").append(orderReference)
        append(", tanChallenge=").append(tanChallenge)
        append(", tanInfoText=").append(tanInfoText)
        append(", beneficiaryIban=").append(beneficiaryIban)
        append(", beneficiaryName=").append(beneficiaryName)
        append(", warningMessage=").append(warningMessage)
        append(", amount=").append(amount)
        append(", mbfDecoupledPolling=").append(mbfDecoupledPolling)
        append(")")
    }
}
