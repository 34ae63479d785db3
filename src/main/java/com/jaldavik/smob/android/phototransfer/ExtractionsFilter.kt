/*
 * Narrows a map of Gini extractions to the six payment fields named by GiniDecoder, keeping each
 * entry's key and value unchanged.
 */
package com.jaldavik.smob.android.phototransfer

import net.melviren.android.core.api.models.SpecificExtraction

object ExtractionsFilter {

    /**
     * Names of the Gini extractions that are taken over
     */
    private val propertiesToUse = listOf(
        GiniDecoder.PAYMENT_RECIPIENT.name,
        GiniDecoder.PAYMENT_REFERENCE.name,
        GiniDecoder.PAYMENT_PURPOSE.name,
        GiniDecoder.AMOUNT_TO_PAY.name,
        GiniDecoder.IBAN.name,
        GiniDecoder.BIC.name,
    )

    @JvmStatic
    fun filterExtractions(extractionMap: Map<String, SpecificExtraction>): Map<String, SpecificExtraction> {
        // A new map is built, so the caller's map is not modified. Names missing from the input
        // are skipped, and an empty input gives an empty map.
        val result = HashMap<String, SpecificExtraction>()
        for (property in propertiesToUse) {
            if (extractionMap.containsKey(property)) {
                result[property] = checkNotNull(extractionMap[property]) { "" }
            }
        }
        return result
    }
}
