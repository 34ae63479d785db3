/*
 * Describes a Polish travel document as a variant of PolishPassport2006 that reuses the parent's
 * fields and captions and then rewrites the layout of the person-data page. initFields runs the
 * parent setup first, then copies fieldsMap, adds or replaces entries and assigns the result back.
 * For sex, date of birth and date of expiry it adds a second region in the MRZ band. Nationality
 * is never read from printed text: ocrTextForField answers it from mrz(), and both nationality
 * hooks return null. originalCaptionsDict mirrors the same changes, including dropping the
 * personal identification number.
 */
package de.zalvenex.iddocument.documents.poland

import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.date.IdDocumentDate
import de.zalvenex.iddocument.field.FieldImpl
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.page.PageName
import app.strings.O

class PolishTravelDocument2009 : PolishPassport2006() {
    /**
     * The release date is parsed from the string returned by O.a(15863); the property type allows
     * null.
     */
    override val releaseDate: IdDocumentDate? =
        IdDocumentDate.fromStandardDateString(O.a(15863))

    override val type: IdDocumentType
        get() = IdDocumentType.PG_POL_2009

    override val originalCardName: String
        get() = "DOKUMENT PODRÓŻY"

    /**
     * Returns null for every input, so no printed nationality string is ever repaired here; the
     * value comes from the MRZ branch in ocrTextForField.
     */
    override fun repairNationalityString(text: String, info: OcrContextInfo?): String? {
        // nationality is taken from the MRZ
        return null
    }

    override fun initFields() {
        super.initFields()

        // If the document has no person-data front page, the method returns after the parent
        // setup, so the parent's fields stay in place unchanged, including the personal
        // identification number.
        val personDataPage = pageForPageName(PageName.PERSON_DATA_FRONT) ?: return
        // Works on a mutable copy so that fieldsMap is replaced only once, by the assignment at
        // the end of this method.
        val newFields = fieldsMap.toMutableMap()
        // new fields of this kind of passport
        run {
            // The signature is an image field, not a text field, and needs no OCR region; all
            // coordinates here lie between 0 and 1, for example the right edge is 0.744 + 0.243 =
            // 0.987.
            val region = Rect(
                x = 0.744,
                y = 0.53,
                width = 0.243,
                height = 0.123
            )
            newFields[FieldName.SIGNATURE_OF_BEARER] = FieldImpl.createImageField(
                name = FieldName.SIGNATURE_OF_BEARER,
                page = personDataPage,
                regionRect = region
            )
        }

        // Try to read MRZ instead
        run {
            // This region starts at y = 0.832, the same band as the MRZ regions added below (0.833
            // to 0.84); the text for this field still comes from mrz() in ocrTextForField, not
            // from OCR of this region.
            val region = Rect(
                x = 0.235,
                y = 0.832,
                width = 0.088,
                height = 0.101
            )
            newFields[FieldName.NATIONALITY] = FieldImpl.createTextImageField(
                name = FieldName.NATIONALITY,
                page = personDataPage,
                regionRect = region,
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true
            )
        }

        // Updated positions, with an additional position in the MRZ
        run {
            val textRegion = Rect(
                x = 0.305,
                y = 0.37,
                width = 0.096,
                height = 0.094
            )
            // The OCR region lies inside the labelled text region: x runs from 0.31 to 0.401
            // against 0.305 to 0.401, and y from 0.391 to 0.467 against 0.37 to 0.464.
            val ocrRegion = Rect(
                x = 0.31,
                y = 0.391,
                width = 0.091,
                height = 0.076
            )
            val mrzRegion = Rect(x = 0.439, y = 0.833, width = 0.056, height = 0.092)
            val field = FieldImpl.createTextImageField(
                name = FieldName.SEX,
                page = personDataPage,
                regionRect = textRegion,
                dataRegionRect = ocrRegion,
                minTextLength = 1,
                maxTextLength = 3,
                isMultilineText = false
            )
            // Adds the MRZ region as a further position on the same page, so the field holds both
            // the printed region and the MRZ region.
            field.addPositionForPage(personDataPage, mrzRegion)
            newFields[FieldName.SEX] = field
        }

        run {
            val textRegion = Rect(
                x = 0.305,
                y = 0.302,
                width = 0.273,
                height = 0.096
            )
            val ocrRegion = Rect(
                x = 0.314,
                y = 0.324,
                width = 0.264,
                height = 0.054
            )
            val mrzRegion = Rect(x = 0.304, y = 0.84, width = 0.169, height = 0.091)
            // Setting minTextLength and maxTextLength both to 15 expects exactly 15 characters of
            // date text in this region.
            val field = FieldImpl.createDateTextImageField(
                name = FieldName.DATE_OF_BIRTH,
                page = personDataPage,
                regionRect = textRegion,
                dataRegionRect = ocrRegion,
                minTextLength = 15,
                maxTextLength = 15,
                isMultilineText = false
            )
            field.addPositionForPage(personDataPage, mrzRegion)
            newFields[FieldName.DATE_OF_BIRTH] = field
        }

        run {
            val textRegion = Rect(
                x = 0.307,
                y = 0.440,
                width = 0.286,
                height = 0.1
            )
            val ocrRegion = Rect(
                x = 0.312,
                y = 0.464,
                width = 0.28,
                height = 0.058
            )
            // Unlike the birth and expiry dates, the issue date gets no MRZ position; only the
            // printed region is used.
            newFields[FieldName.DATE_OF_ISSUE] = FieldImpl.createDateTextImageField(
                name = FieldName.DATE_OF_ISSUE,
                page = personDataPage,
                regionRect = textRegion,
                dataRegionRect = ocrRegion,
                minTextLength = 15,
                maxTextLength = 15,
                isMultilineText = false
            )
        }

        run {
            val textRegion = Rect(
                x = 0.31,
                y = 0.514,
                width = 0.287,
                height = 0.1
            )
            val ocrRegion = Rect(
                x = 0.317,
                y = 0.538,
                width = 0.272,
                height = 0.063
            )
            // This is the tallest MRZ region in the file (0.112), reaching down to y = 0.945.
            val mrzRegion = Rect(x = 0.463, y = 0.833, width = 0.164, height = 0.112)
            val field = FieldImpl.createDateTextImageField(
                name = FieldName.DATE_OF_EXPIRY,
                page = personDataPage,
                regionRect = textRegion,
                dataRegionRect = ocrRegion,
                minTextLength = 15,
                maxTextLength = 15,
                isMultilineText = false
            )
            field.addPositionForPage(personDataPage, mrzRegion)
            newFields[FieldName.DATE_OF_EXPIRY] = field
        }

        // Updated positions
        run {
            val textRegion = Rect(
                x = 0.447,
                y = 0.368,
                width = 0.531,
                height = 0.093
            )
            val ocrRegion = Rect(
                x = 0.446,
                y = 0.394,
                width = 0.532,
                height = 0.059
            )
            // Place of birth is read as multiline text, as are nationality and authority; sex and
            // the three dates are single-line.
            newFields[FieldName.PLACE_OF_BIRTH] = FieldImpl.createTextImageField(
                name = FieldName.PLACE_OF_BIRTH,
                page = personDataPage,
                regionRect = textRegion,
                dataRegionRect = ocrRegion,
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true
            )
        }

        run {
            val textRegion = Rect(
                x = 0.759,
                y = 0.449,
                width = 0.22,
                height = 0.084
            )
            val ocrRegion = Rect(
                x = 0.76,
                y = 0.464,
                width = 0.218,
                height = 0.06
            )
            newFields[FieldName.AUTHORITY] = FieldImpl.createTextImageField(
                name = FieldName.AUTHORITY,
                page = personDataPage,
                regionRect = textRegion,
                dataRegionRect = ocrRegion,
                minTextLength = 1,
                maxTextLength = 0,
                isMultilineText = true
            )
        }

        // remove PESEL label
        newFields.remove(FieldName.PERSONAL_IDENTIFICATION_NUM)

        // By this point the personal identification number entry has been removed, so the new map
        // never contains it, even if the parent's fields did.
        fieldsMap = newFields
    }

    override val originalCaptionsDict: Map<FieldName, String>
        get() {
            // Starts from the parent's captions, so any label not overwritten below is inherited;
            // the getter rebuilds the map on every access.
            val labelsMap = super.originalCaptionsDict.toMutableMap()
            labelsMap[FieldName.ID_NUMBER] = "NUMER DOKUMENTU/DOCUMENT No."
            labelsMap[FieldName.SURNAME] = "NAZWISKO/SURNAME"
            labelsMap[FieldName.GIVEN_NAMES] = "IMIE (IMIONA)/GIVEN NAME (NAMES)"
            labelsMap[FieldName.SIGNATURE_OF_BEARER] = "PODPIS POSIADACZA/HOLDER'S SIGNATURE"
            // This caption points to the MRZ instead of a printed label, matching the nationality
            // field that reads from mrz().
            labelsMap[FieldName.NATIONALITY] = "→ MRZ"
            labelsMap[FieldName.SEX] = "PŁEĆ/SEX"
            labelsMap[FieldName.DATE_OF_BIRTH] = "DATA URODZENIA/DATE OF BIRTH"
            labelsMap[FieldName.DATE_OF_ISSUE] = "DATA WYDANIA/DATE OF ISSUE"
            labelsMap[FieldName.DATE_OF_EXPIRY] = "DATA UPŁYWU WAŻNOŚCI/DATE OF EXPIRY"
            labelsMap[FieldName.PLACE_OF_BIRTH] = "MIEJSCE URODZENIA/PLACE OF BIRTH"
            labelsMap[FieldName.AUTHORITY] = "ORGAN WYDAJĄCY/AUTHORITY"
            // remove PESEL label
            labelsMap.remove(FieldName.PERSONAL_IDENTIFICATION_NUM)
            // Returns a read-only copy, so callers cannot change the working map.
            return labelsMap.toMap()
        }

    override fun ocrTextForField(fieldName: FieldName, region: Region): String? {
        // nationality is taken from the MRZ
        if (fieldName == FieldName.NATIONALITY) {
            // Every call for nationality returns the MRZ value, or null when mrz() yields null; it
            // never falls back to the parent's OCR.
            return mrz()?.nationality
        }

        // Every other field name is handled by the parent unchanged, using the regions set up in
        // initFields.
        return super.ocrTextForField(fieldName, region)
    }

    /**
     * Returns null for every region, so region-based nationality OCR gives no result for this
     * document.
     */
    override fun ocrNationalityForRegion(region: Region, fieldName: FieldName): String? {
        // nationality is taken from the MRZ
        return null
    }
}
