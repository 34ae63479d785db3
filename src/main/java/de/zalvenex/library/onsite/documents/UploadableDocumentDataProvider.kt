/*
 * Declares what an uploadable document source must offer. It must validate against forbidden
 * identifiers and report eID core support through a getter that can throw InterruptedException. It
 * must also run OCR that reports back through a callback, and give nullable access to the
 * resulting document, the detected Can and the OCR input.
 */
package de.zalvenex.library.onsite.documents

import de.zalvenex.iddocument.IdDocument
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.documents.UploadableIdDocumentWithFields
import de.zalvenex.library.onsite.document.ValidationError

interface UploadableDocumentDataProvider {

    fun validate(
        forbiddenDocIdentifiers: List<String>,
    ): List<ValidationError>

    @get:Throws(InterruptedException::class)
    val isEidCoreProcessSupported: Boolean

    fun runOcrForTheUpload(onOcrResults: () -> Unit)

    fun getUploadableDocument(): UploadableIdDocumentWithFields?

    fun getDetectedCan(): Can?

    fun getIdDocumentForOcr(): IdDocument?

    companion object {
        const val IDENTIFIER_UNKNOWN_TD1_DOC: String = "UNKNOWN_TD1_DOC"
        const val IDENTIFIER_UNKNOWN_TD3_DOC: String = "UNKNOWN_TD3_DOC"
        const val IDENTIFIER_UNKNOWN_FREE_DOC: String = "UNKNOWN_FREE_DOC"
    }
}
