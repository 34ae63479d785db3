/*
 * Reuses the PolishPassport2018 layout, captions and OCR routines, changing only the type and card
 * name.
 */
package de.zalvenex.iddocument.documents.poland

import de.zalvenex.iddocument.IdDocumentType
import app.strings.O

class PolishPassportDiplomatic2018 : PolishPassport2018()
{
    override val type: IdDocumentType
        get() = IdDocumentType.PD_POL_2018

    override val originalCardName: String = O.a(12896)

}
