/*
 * Declares the PN_CHE_2010 variant directly on the 2010 Swiss passport base; only the looked-up
 * card name and the reported type differ.
 */
package de.zalvenex.iddocument.documents.switzerland

import de.zalvenex.iddocument.IdDocumentType
import app.strings.StringTable

/**
 * Class for Swiss Diplomatic Passports (2010).
 */

internal class SwissPassportDiplomatic2010 : SwissPassport2010() {
    override val originalCardName: String = StringTable.lookup(7943)

    override val type: IdDocumentType
        get() = IdDocumentType.PN_CHE_2010
}
