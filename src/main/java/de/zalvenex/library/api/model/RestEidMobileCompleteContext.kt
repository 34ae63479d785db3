/*
 * Wraps a nullable document type, which toString prints as the text null when absent.
 */
package de.zalvenex.library.api.model

import app.strings.StringTable

data class RestEidMobileCompleteContext(
    val documentType: String?
) {
    override fun toString(): String = StringTable.get(15874) + documentType + ')'
}
