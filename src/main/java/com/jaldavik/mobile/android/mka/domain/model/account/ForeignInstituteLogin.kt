package com.jaldavik.mobile.android.mka.domain.model.account

/**
 * The values are passed to the foreign institute account.
 */
data class ForeignInstituteLogin(
        val loginName1: String,
        val loginName2: String?,
        val loginName3: String?,
        val pin: String
)
