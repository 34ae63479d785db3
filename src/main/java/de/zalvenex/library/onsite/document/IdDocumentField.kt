package de.zalvenex.library.onsite.document

/**
 * The data class which will be provided as result of the OCR to the Integrating Party.
 */
data class IdDocumentField(
    /**
     * The name of field from given configuration, e.g. "Familienname".
     */
    val caption: String,
    /**
     * The name of field controlled by given configuration, e.g. "nachname".
     */
    val originalTitle: String?,
    /**
     * The type of the field that specifies the restrictions on input. Text, multiline Text, Number, Date, Selection of certain values.
     */
    val type: IdDocumentFieldType,
    /**
     * The detected and editable content.
     */
    val ocrResult: String
)
