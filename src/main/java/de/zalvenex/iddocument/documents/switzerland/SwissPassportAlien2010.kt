/*
 * Declares the PS_CHE_2010 passport variant by extending the travel passport, so it inherits that
 * class's place-of-birth field, captions and OCR settings.
 */
package de.zalvenex.iddocument.documents.switzerland

import de.zalvenex.iddocument.IdDocumentType
import app.strings.StringTable

/**
 * Swiss Alien Passport (2010).
 */

internal class SwissPassportAlien2010 : SwissPassportTravel2010() {
    override val originalCardName: String = StringTable.lookup(7905)

    override val type: IdDocumentType
        get() = IdDocumentType.PS_CHE_2010
}
