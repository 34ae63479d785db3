/*
 * Lists the document types supported for ident photos. Each constant ties a type from the
 * ID-document framework to the type reported externally and to the eID result-type strings it may
 * match. Several constants share one external type; ID_D_2010 and ID_D_2021 both report
 * DocumentType.ID. IdentPhotoConfigValidator filters these constants by their framework type and
 * their result types.
 */
package de.zalvenex.library.identphoto

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.library.api.photo.DocumentType

enum class IdentPhotoDocType(
    val idDocFrameworkDocType: IdDocumentType,
    val externallyReportedDocType: DocumentType,
    val possibleEidResultTypes: List<String>
) {
    /**
     * Result type "TP" matches only the two ID constants, just as "ID" does.
     */
    ID_D_2010(
        idDocFrameworkDocType = IdDocumentType.ID_D_2010,
        externallyReportedDocType = DocumentType.ID,
        possibleEidResultTypes = listOf("ID", "TP")
    ),
    ID_D_2021(
        idDocFrameworkDocType = IdDocumentType.ID_D_2021,
        externallyReportedDocType = DocumentType.ID,
        possibleEidResultTypes = listOf("ID", "TP")
    ),

    /**
     * AR, AF and AS constants all also accept "TA", so that result type matches six constants.
     */
    AR_D_2019(
        idDocFrameworkDocType = IdDocumentType.AR_D_2019,
        externallyReportedDocType = DocumentType.AR,
        possibleEidResultTypes = listOf("AR", "TA")
    ),
    AR_D_2011(
        idDocFrameworkDocType = IdDocumentType.AR_D_2011,
        externallyReportedDocType = DocumentType.AR,
        possibleEidResultTypes = listOf("AR", "TA")
    ),

    AF_D_2019(
        idDocFrameworkDocType = IdDocumentType.AF_D_2019,
        externallyReportedDocType = DocumentType.AF,
        possibleEidResultTypes = listOf("AF", "TA")
    ),
    AF_D_2011(
        idDocFrameworkDocType = IdDocumentType.AF_D_2011,
        externallyReportedDocType = DocumentType.AF,
        possibleEidResultTypes = listOf("AF", "TA")
    ),

    AS_D_2019(
        idDocFrameworkDocType = IdDocumentType.AS_D_2019,
        externallyReportedDocType = DocumentType.AS,
        possibleEidResultTypes = listOf("AS", "TA")
    ),
    AS_D_2011(
        idDocFrameworkDocType = IdDocumentType.AS_D_2011,
        externallyReportedDocType = DocumentType.AS,
        possibleEidResultTypes = listOf("AS", "TA")
    ),

    /**
     * Unlike the others, this constant has no second result type, so only "UB" selects it.
     */
    UB_D_2021(
        idDocFrameworkDocType = IdDocumentType.UB_D_2021,
        externallyReportedDocType = DocumentType.UB,
        possibleEidResultTypes = listOf("UB")
    ),
}
