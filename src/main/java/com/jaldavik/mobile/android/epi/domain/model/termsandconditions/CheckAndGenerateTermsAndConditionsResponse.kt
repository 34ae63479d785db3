package com.jaldavik.mobile.android.epi.domain.model.termsandconditions

/**
 * @param requestConsent Gibt an ob eine explizite Einwilligung des Kunden notwendig ist.
 * @param consentDocumentUrl Beschreibt die Location unter der das gesamte AGB
 *                           Dokument abgerufen werden kann.
 */
data class CheckAndGenerateTermsAndConditionsResponse(
    val requestConsent: Boolean,
    val consentDocumentUrl: String?
)
