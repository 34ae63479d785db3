/*
 * Declares the PO_CHE_2010 variant on the 2010 Swiss passport base; only the looked-up card name
 * and the reported type differ.
 */
package de.zalvenex.iddocument.documents.switzerland

import de.zalvenex.iddocument.IdDocumentType
import app.strings.StringTable

/**
 * Swiss Service Passport (2010).
 */

internal class SwissPassportService2010 : SwissPassport2010() {
    override val originalCardName: String = StringTable.lookup(5213)

    override val type: IdDocumentType
        get() = IdDocumentType.PO_CHE_2010
}
