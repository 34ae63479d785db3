/*
 * Groups five optional feature contexts, each of which is null when absent.
 */
package de.zalvenex.library.api.model

import app.strings.StringTable

data class RestFeatureContexts(
    val appTracking: RestAppTrackingFeatureContext?,
    val document: RestDocumentFeatureContext?,
    val eid: RestEidFeatureContext?,
    val ocr: RestOcrFeatureContext?,
    val transactionInfo: RestTransactionInfoFeatureContext?,
) {
    /**
     * Starts with a string-table prefix, appends each context (null ones print as null) and ends
     * with ')'.
     */
    override fun toString() = StringTable.get(9969) + appTracking + ", document=" + document + ", eid=" + eid + ", ocr=" + ocr + ", transactionInfo=" + transactionInfo + ')'
}
