package com.jaldavik.mobile.android.mka.domain.model.account

/**
 * Balance query will be started with this data.
 */
data class BalanceQueryData(
        val accountId: String,
        val foreignInstituteLoginName1: String? = null,
        val foreignInstituteLoginName2: String? = null,
        val foreignInstituteLoginName3: String? = null,
        val foreignInstitutePin: String? = null
)
