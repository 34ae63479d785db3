/*
 * Reuses PolishPassport2006 unchanged and overrides only the document type and the card name.
 */
package de.zalvenex.iddocument.documents.poland

import de.zalvenex.iddocument.IdDocumentType
import app.strings.O

class PolishPassportDiplomatic2006 : PolishPassport2006()
{
    override val type: IdDocumentType
        get() = IdDocumentType.PD_POL_2006


    override val originalCardName: String = O.a(13373)

}
