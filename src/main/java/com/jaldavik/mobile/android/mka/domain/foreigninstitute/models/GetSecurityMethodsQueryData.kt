/*
 * Bundles the bank code, up to three login names and the PIN, held as a String, for a
 * security-methods query.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

data class GetSecurityMethodsQueryData(
    val foreignInstituteBankCode: String,
    val foreignInstituteLoginName1: String,
    val foreignInstituteLoginName2: String?,
    val foreignInstituteLoginName3: String?,
    val foreignInstitutePin: String
)
