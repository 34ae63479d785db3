package com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer

/**
 * Asks which accounts an internal transfer from accountId may go to.
 */
data class BeneficiaryAccountsRequest(
    val accountId: String,
    val tanMediumName: String,
    val foreignInstituteLoginName1: String? = null,
    val foreignInstituteLoginName2: String? = null,
    val foreignInstituteLoginName3: String? = null,
    val foreignInstitutePin: String? = null
)
