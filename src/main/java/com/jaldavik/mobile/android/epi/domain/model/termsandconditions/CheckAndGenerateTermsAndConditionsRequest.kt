package com.jaldavik.mobile.android.epi.domain.model.termsandconditions

/**
 * @param fileName Die Bezeichnung der gesamten AGB-Datei.
 */
data class CheckAndGenerateTermsAndConditionsRequest(
    val fileName: String
)
