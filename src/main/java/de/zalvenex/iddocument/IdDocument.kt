package de.zalvenex.iddocument

import android.graphics.Bitmap

import de.zalvenex.iddocument.field.Field
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.ocr.DetailedOcrResult
import de.zalvenex.iddocument.ocr.OcrFilter
import de.zalvenex.iddocument.page.Page
import de.zalvenex.iddocument.page.PageName

/**
 * Lookups by field or page name return null when the entry is absent, except
 * textForFieldNameWithCustomFilter, which always returns a result. fieldsMap includes empty
 * fields, so a present key does not mean a value was read. High-res image setters and removers
 * report success as a Boolean instead of throwing.
 */
interface IdDocument {

    /** Creation year of the document model. */
    val releaseYear: Int

    /** The document type. */
    val type: IdDocumentType

    /**
     * Represents the country or region associated with the ID document.
     *
     * This `val` holds the value of an [IdDocumentCountry] enum, which specifies the country or region
     * where the document is issued. If the country cannot be determined or is not applicable,
     * the value can be [IdDocumentCountry.UNDEFINED].
     *
     * @return The [IdDocumentCountry] where the ID document was issued.
     */
    val country: IdDocumentCountry

    /**
     * Represents the MRZ type of the ID document.
     *
     * @return The [MrzType].
     */
    val mrzType: MrzType

    /**
     * `true` if the eID core process is supported.
     */
    val isEidCoreProcessSupported: Boolean

    /** The pages of the iDDocument. */
    val pages: List<Page>

    /** The original name of the card. */
    val originalCardName: String

    /** `true` if the set of high-res images of this iDDocument is valid. */
    val isHighResImageSetValid: Boolean

    /**
     * Returns the a property list of fields.
     *
     * Empty fields are also returned.
     *
     * @return The property list containing all fields. Empty fields are included.
     */
    val fieldsMap: Map<FieldName, Field>

    /**
     * Returns the specified field.
     *
     * @return The field or `null` if there is no such field.
     */
    fun fieldForName(name: FieldName): Field?

    fun originalCaptionForFieldName(name: FieldName): String?

    /**
     * Returns the matching page.
     *
     * @param name The name of the iDPage.
     * @return The matching iDPage or `null` if such a page isn't available in the document.
     */
    fun pageForPageName(name: PageName): Page?

    /**
     * Convenience method, returns the value of a field as a string.
     *
     * If the field is available (valid or not).
     *
     * @param name The name of the field to process.
     * @return The value of the field represented as a string or NULL if the field is unavailable.
     */
    fun textForFieldName(name: FieldName): String?

    /**
     * Convenience method, returns the value of a field as a detailed OCR result.
     *
     * @param name The name of the field to process.
     * @param filter The filter to apply. Consult the documentation for more information.
     * @return The detailed OCR result for the field.
     */
    fun textForFieldNameWithCustomFilter(name: FieldName, filter: OcrFilter): DetailedOcrResult

    /**
     * Convenience method, returns the value of a field as a number.
     *
     * If the field is available (valid or not) and can be expressed as a number.
     *
     * @param name The name of the field to process.
     * @return The value of the field represented as a number or NULL if the field is unavailable or is not a number.
     */
    fun numberForFieldName(name: FieldName): Number?

    /**
     * Convenience method, returns the value of a field as a bitmap.
     *
     * If the field is available (valid or not) and can be expressed as an image.
     *
     * @param name The name of the field to process.
     * @return The value of the field represented as an image or NULL if the field is unavailable or is not an image.
     */

    fun imageForFieldName(name: FieldName): Bitmap?

    /**
     * Returns any date based field values as a standard string representation.
     *
     * If the field is available (valid or not) and can be processed as a date.
     *
     * @param name the name of the field to query.
     * @return  The value of the field represented as a standardized string. NULL if the field is unavailable.
     */
    fun dateStandardStringForFieldName(name: FieldName): String?

    fun isDateStandardStringValid(stdDateString: String, fieldName: FieldName): Boolean

    /**
     * Takes the field name alongside the text, so the same text can pass for one field and fail
     * for another. The verdict is a Boolean only; callers get no reason for a rejection.
     */
    fun isTextValidForField(text: String, fieldName: FieldName): Boolean

    /**
     * Returns the text values of the given fields.
     *
     * @param names The fields to process.
     * @return The dictionary containing the text values of the fields.
     */
    fun textForFieldNames(names: List<FieldName>): Map<FieldName, String?>

    /// MARK: high-res image handling

    /**
     * Returns the high-res [Bitmap] set for the given page.
     *
     * @return a [Bitmap] resource of the page or `null` if none is set.
     */
    fun highResImageForPage(name: PageName): Bitmap?

    /**
     * This method allows adding the visual zone image for the ID document that was used for the OCR process.
     * @param image the visual zone bitmap used for OCR process.
     * @param pageName specifies the targeted document page name.
     * @return true if the image is set. False if the image could not be set.
     */
    fun setHighResImageForPage(pageName: PageName, image: Bitmap): Boolean

    /**
     * Removes the high-res image of the given page.
     * @return true if the image is removed. False if the image could not be removed.
     */
    fun removeHighResImageForPage(pageName: PageName): Boolean

    /**
     * Returns the sex value of the ID document enum
     * @return One of the [IdDocumentSex] values
     */
    fun standardSexValue(): IdDocumentSex?

    /// MARK: workers

    /**
     * Checks whether the document images show the same document.
     * @return the result of the check.
     */
    fun documentImagesShowSameDocument(): IdDocumentCheckResult

    /**
     * Checks one image against a page name. It returns the same result type as
     * documentImagesShowSameDocument, so callers can handle both checks in one place.
     */
    fun isPageNameCorrectForImage(name: PageName, image: Bitmap): IdDocumentCheckResult
}
