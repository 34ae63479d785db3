/*
 * Describes a diplomatic passport variant built on SpanishPassport2006. It reports its own type,
 * release date and card name, and replaces the parent's date handling, field layout, per-field OCR
 * and sex codes. initDateInterpreter gives birth, issue and expiry dates one shared day-month-year
 * interpreter. initFields first lets the parent build fieldsMap, then overwrites nine entries with
 * front-page rectangles and drops three fields. Each ocr…ForRegion method fills an OcrParameters
 * with label fragments that bracket the value and hands it to ocrManager, while the sex methods
 * translate between hyphenated printed codes and IdDocumentSex.
 */
package de.zalvenex.iddocument.documents.spain

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentSex
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrParameters
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.date.IdDocumentDateInterpreter
import de.zalvenex.iddocument.date.IdDocumentDateInterpreterDMYSpace
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageName

open class SpanishPassportDiplomatic2006 : SpanishPassport2006() {

    /**
     * Parsed once at construction from a string table entry; the nullable type leaves room for
     * fromStandardDateString yielding no date.
     */
    private val releaseDateValue: IdDocumentDate? = IdDocumentDate.fromStandardDateString(StringTable.lookup(16957))
    private val originalCardNameValue: String = "PASAPORTE DIPLOMÁTICO - ESPAÑA"

    override val type: IdDocumentType get() {
        return IdDocumentType.PD_ESP_2006
    }

    override val releaseDate: IdDocumentDate? get() {
        return releaseDateValue
    }

    override val originalCardName: String get() {
        return originalCardNameValue
    }

    /**
     * A single instance is assigned to all three properties, so the three dates share one
     * interpreter object.
     */
    override fun initDateInterpreter() {
        val dateInterpreter: IdDocumentDateInterpreter = IdDocumentDateInterpreterDMYSpace()
        birthDateInterpreter = dateInterpreter
        expiryDateInterpreter = dateInterpreter
        issueDateInterpreter = dateInterpreter
    }

    override fun initFields() {
        // The parent runs first so fieldsMap already holds its entries; the copy below starts from
        // them and overrides only what this layout changes.
        super.initFields()
        // Without a person-data front page the method stops here and keeps the parent's map
        // unchanged.
        val front = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        // All Rect values lie between 0 and 1; nationality is the only field here given a second
        // rectangle in the create call, while the others pass null.
        val nationality = FieldImpl.createTextImageField(
            FieldName.NATIONALITY, front, Rect(0.567, 0.327, 0.315, 0.087),
            Rect(0.576, 0.359, 0.305, 0.051), 1, 0, true
        )
        // addPositionForPage registers a further rectangle on the same front page, so the field
        // has two places to be read from.
        nationality.addPositionForPage(front, Rect(0.239, 0.851, 0.084, 0.094))

        val surname = FieldImpl.createTextImageField(
            FieldName.SURNAME, front, Rect(0.293, 0.171, 0.697, 0.121), null, 1, 0, true
        )
        surname.addPositionForPage(front, Rect(0.132, 0.782, 0.837, 0.115))

        val givenNames = FieldImpl.createTextImageField(
            FieldName.GIVEN_NAMES, front, Rect(0.295, 0.263, 0.704, 0.11), null, 1, 0, true
        )
        givenNames.addPositionForPage(front, Rect(0.132, 0.782, 0.837, 0.115))

        val dob = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_BIRTH, front, Rect(0.304, 0.429, 0.197, 0.082), null, 10, 10, false
        )
        dob.addPositionForPage(front, Rect(0.299, 0.851, 0.171, 0.102))

        val doi = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_ISSUE, front, Rect(0.552, 0.428, 0.186, 0.082), null, 10, 10, false
        )

        val doe = FieldImpl.createDateTextImageField(
            FieldName.DATE_OF_EXPIRY, front, Rect(0.786, 0.434, 0.187, 0.068), null, 10, 10, false
        )
        doe.addPositionForPage(front, Rect(0.461, 0.846, 0.17, 0.113))

        val image = FieldImpl.createImageField(
            FieldName.IMAGE_OF_PERSON, front, Rect(0.038, 0.273, 0.251, 0.489)
        )
        image.addPositionForPage(front, Rect(0.35, 0.114, 0.349, 0.657))
        val signature = FieldImpl.createImageField(
            FieldName.SIGNATURE_OF_BEARER, front, Rect(0.697, 0.545, 0.28, 0.233)
        )
        val sex = FieldImpl.createTextImageField(
            FieldName.SEX, front, Rect(0.318, 0.326, 0.165, 0.109), null, 1, 3, false
        )
        sex.addPositionForPage(front, Rect(0.439, 0.845, 0.056, 0.12))

        // Copying to a mutable map keeps every parent entry not named below; assigning an existing
        // key replaces the parent's field, and toMap stores a read-only map again.
        val newFields = fieldsMap.toMutableMap()
        newFields[FieldName.NATIONALITY] = nationality
        newFields[FieldName.SURNAME] = surname
        newFields[FieldName.GIVEN_NAMES] = givenNames
        newFields[FieldName.DATE_OF_BIRTH] = dob
        newFields[FieldName.DATE_OF_ISSUE] = doi
        newFields[FieldName.DATE_OF_EXPIRY] = doe
        newFields[FieldName.IMAGE_OF_PERSON] = image
        newFields[FieldName.SIGNATURE_OF_BEARER] = signature
        newFields[FieldName.SEX] = sex
        // fields not on document
        newFields.remove(FieldName.AUTHORITY)
        newFields.remove(FieldName.PLACE_OF_BIRTH)
        newFields.remove(FieldName.PERSONAL_IDENTIFICATION_NUM)
        fieldsMap = newFields.toMap()
    }

    /**
     * Nationality is read from text between nationality labels and date-related labels, with one
     * first-line keyword also passed to the OCR manager.
     */
    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NACION", "ALIDAD", "NATION", "NALITY", "ALITE", "ALITÉ")
        val endLabels = listOf("FECHA", "A DE E", "EXPED", "DATE", "CADU")
        val firstKeywords = listOf("ESPA")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.firstLineKeywords = firstKeywords
        parameters.uppercaseResult = true
        parameters.contrastImageWidth = 250

        // A null ocrManager makes this and every other ocr method here return null without running
        // OCR.
        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrSurnameForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("APEL", "LIDOS", "S/S", "SURNAME", "E/N", "/NOM")
        val endLabels = listOf("NOMBRE", "E/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PRÉNOM")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.multilineResult = true
        parameters.uppercaseResult = true
        parameters.minLineHeightRelative = 0.255
        parameters.contrastImageWidth = 500 * 1
        // The label fragments themselves are handed over as forbidden words for the result, so
        // label text caught inside the region is not taken as the surname.
        parameters.contextInfo = OcrContextInfo().apply { forbiddenWords = startLabels + endLabels }

        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrGivenNamesForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("NOMBRE", "E/G", "GIVEN", "NAMES", "S/P", "PRENOM", "PRÉNOM")
        val endLabels = listOf("SEX", "NACION", "NACON", "ALIDAD", "D/N", "NATION", "NALITY", "Y/N", "ALITE", "ALITÉ")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.multilineResult = true
        parameters.uppercaseResult = true
        // A slightly higher minimum relative line height than the surname uses (0.285 against
        // 0.255).
        parameters.minLineHeightRelative = 0.285
        parameters.contrastImageWidth = 500 * 1
        parameters.contextInfo = OcrContextInfo().apply { forbiddenWords = startLabels + endLabels }

        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfBirthForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("BIRTH", "DATE", " DE ", "NAIS", "SANCE")
        val endLabels = listOf("CARGO", "DESIG", "NATION", "FONC")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfIssueForRegion(region: Region, fieldName: FieldName): String? {
        // Only start labels are set for the issue date, so no end label bounds it.
        val startLabels = listOf("ISSUE", "DATE", "DELIV", "DÉLIV", "RANCE")
        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(parameters)
    }

    override fun ocrDateOfExpiryForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("DATE", "EXPIR", "RATION")
        val endLabels = listOf("TITUL", "HOLDER", "SIGNA", "TURE")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(parameters)
    }

    /**
     * Codes are printed as pairs, e.g. "V-M" gives MALE; any other string, such as a single
     * letter, goes to the parent's conversion.
     */
    override fun convertToStandardSexValue(documentSexString: String): IdDocumentSex? {
        return when (documentSexString) {
            "X-X" -> IdDocumentSex.DIVERSE_OR_INDEFINITE
            "V-M" -> IdDocumentSex.MALE
            "M-F" -> IdDocumentSex.FEMALE
            else -> super.convertToStandardSexValue(documentSexString)
        }
    }

    /**
     * With no else branch the when must cover every IdDocumentSex constant, so these three are all
     * of them; the output is the inverse of the three codes above.
     */
    override fun convertStandardSexValueToDocumentSexString(stdSexValue: IdDocumentSex): String {
        return when (stdSexValue) {
            IdDocumentSex.DIVERSE_OR_INDEFINITE -> "X-X"
            IdDocumentSex.MALE -> "V-M"
            IdDocumentSex.FEMALE -> "M-F"
        }
    }

    /**
     * Returns the first line that equals a code exactly; for "SEXO\nV-M" that is "V-M", while "V -
     * M" or lowercase "v-m" matches nothing and yields null.
     */
    override fun repairSexString(text: String, info: OcrContextInfo?): String? {
        text.lines().forEach {
            when (it) {
                "X-X" -> return "X-X"
                "V-M" -> return "V-M"
                "M-F" -> return "M-F"
            }
        }
        return null
    }

    override fun ocrSexForRegion(region: Region, fieldName: FieldName): String? {
        val startLabels = listOf("SEX", "EXO", "EXE")
        val endLabels = listOf("FECHA", " DE ", "NACI", "CIMI", "ENTO", "DATE")

        val parameters = OcrParameters(region, fieldName)
        parameters.startLabels = startLabels
        parameters.endLabels = endLabels
        parameters.uppercaseResult = true
        parameters.multilineResult = true
        parameters.contrastImageWidth = 200

        return ocrManager?.ocrWithParameters(parameters)
    }
}
