/*
 * Turns a certificate description into a map from display label to value, with German or English
 * labels chosen by the locale's language. The map is built once during construction and exposed
 * through certificateMap. Null or empty fields are left out, and the two dates are rendered as
 * year-month-day text.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.CertificateDescription
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Translator of the certificate description tags from terminal
 */
class CertificateDescriptionTranslator(
    private val certificateDescription: CertificateDescription, private val locale : Locale = Locale.getDefault()
) {
    var certificateMap: HashMap<String, String>

    init {
        this.certificateMap = constructCertificateMap()
    }

    /**
     * Creates map pairing the certificate description according to the language of the locale,
     * leaving out empty entries
     */
    private fun constructCertificateMap(): HashMap<String, String> {
        // Null string fields become EMPTY_STRING so the filter below drops them. transactionInfo
        // is an Optional, so it uses orElse instead of the elvis operator.
        val certificateDescriptionNameGerman: HashMap<String, String> = hashMapOf(
            "Nutzungsbedingungen" to (certificateDescription.termsOfUsage ?: EMPTY_STRING),
            "Diensteanbieter" to (certificateDescription.subjectName ?: EMPTY_STRING),
            "URL des Diensteanbieters" to (certificateDescription.subjectUrl ?: EMPTY_STRING),
            "Zertifikatsaussteller" to (certificateDescription.issuerName ?: EMPTY_STRING),
            "URL des Zertifikatsausstellers" to (certificateDescription.issuerUrl ?: EMPTY_STRING),
            "Transaktionszweck" to certificateDescription.transactionInfo.orElse((EMPTY_STRING)),
            "Beginn der Gültigkeit des Zertifikats" to (certificateDescription.effectiveDate?.let {
                inYrMntDateFormat(it)
            } ?: EMPTY_STRING),
            "Ende der Gültigkeit des Zertifikats" to (certificateDescription.expirationDate?.let {
                inYrMntDateFormat(it)
            } ?: EMPTY_STRING)
        )

        val certificateDescriptionNameEnglish: HashMap<String, String> = hashMapOf(
            "Terms of use" to (certificateDescription.termsOfUsage ?: EMPTY_STRING),
            "Service Provider" to (certificateDescription.subjectName ?: EMPTY_STRING),
            "URL of service provider" to (certificateDescription.subjectUrl ?: EMPTY_STRING),
            "Certificate issuer" to (certificateDescription.issuerName ?: EMPTY_STRING),
            "URL of certificate issuer" to (certificateDescription.issuerUrl ?: EMPTY_STRING),
            "Transaction info" to certificateDescription.transactionInfo.orElse((EMPTY_STRING)),
            "Effective date of certificate" to (certificateDescription.effectiveDate?.let {
                inYrMntDateFormat(it)
            } ?: EMPTY_STRING),
            "Expiration date of certificate" to (certificateDescription.expirationDate?.let {
                inYrMntDateFormat(it)
            } ?: EMPTY_STRING)
        )

        // Only the language part of the locale is compared, so de-AT or de-CH also select the
        // German labels. Every other language falls back to English.
        val pickedLanguage = if (locale.language == Locale.GERMAN.language)
            certificateDescriptionNameGerman
        else
            certificateDescriptionNameEnglish
        // Entries are copied in the iteration order of the hashMapOf source, which is hash order
        // rather than the order written above.
        val certificateDescrMap = linkedMapOf<String,String>()
        pickedLanguage.forEach {
            // Empty values are skipped, so a description with no fields set yields an empty map.
            if(it.value != ""){
                certificateDescrMap[it.key] = it.value
            }
        }
        return certificateDescrMap
    }

    /**
     * Formats date in year-month-day style
     *
     * @param date the date to be transformed
     * @return transformed string date
     */
    private fun inYrMntDateFormat(date: Date): String {
        // A new SimpleDateFormat is created on each call. It uses the default locale rather than
        // the constructor's locale, and the default time zone decides which calendar day is shown.
        return SimpleDateFormat(YMD_FORMAT, Locale.getDefault()).format(date)
    }

    private companion object {
        const val EMPTY_STRING = ""
        const val YMD_FORMAT = "yyyy-MM-dd"
    }
}
