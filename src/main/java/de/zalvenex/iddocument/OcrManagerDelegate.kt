package de.zalvenex.iddocument

import de.zalvenex.iddocument.field.FieldName

/**
 * Parsing text (e.g. converting string)
 */
interface OcrManagerDelegate {
    /**
     * Converts a string to uppercase characters
     * @param input Text which has to be converted
     * @return string containing uppercase characters
     */
    fun documentUppercaseForString(input: String): String


    /**
     * An OCR result is converted e.g. to fix common OCR mistakes
     * @param result Text which has to be fixed
     * @param fieldName Identifies the parameters to know data structure
     * @param info Context of document which can be written into, only for internal use.
     * @return Cleaned resulting string
     */
    fun repairStringResult(
        result: String,
        fieldName: FieldName,
        info: OcrContextInfo? = null,
    ): String?
}
