package de.zalvenex.iddocument.documents

import android.content.Context
import android.graphics.Bitmap
import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.IdDocumentUniversal
import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.OcrConfiguration
import de.zalvenex.iddocument.OcrImplementation
import de.zalvenex.iddocument.OcrImplementationIdentifier
import de.zalvenex.iddocument.Rect
import de.zalvenex.iddocument.documents.netherlands.DutchPassport
import de.zalvenex.iddocument.documents.turkey.TurkishPassport2010
import de.zalvenex.iddocument.documents.turkey.TurkishPassport2018
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.mrz.Mrz
import de.zalvenex.iddocument.ocr.TextBlock
import de.zalvenex.iddocument.page.PageName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * ID documents: which document an MRZ names, and the rules each document's fields carry. The
 * German, Austrian, Swiss, Czech, Croatian and Spanish documents and the Italian card stop at a
 * hidden string when built (their date interpreters' separators or patterns), so the documents
 * here are the plain TD1/TD3 and the Dutch passport.
 */
@RunWith(RobolectricTestRunner::class)
class IdDocumentsTest {

    // an identity card (TD1) of the ICAO test state
    private val card = "IDUTOT220001293<<<<<<<<<<<<<<<\n6408125<2007313UTO<<<<<<<<<<<6\nMUSTERMANN<<ERIKA<<<<<<<<<<<<<"
    private val turkishPassport2030 = "P<TURYILMAZ<<AYSE<<<<<<<<<<<<<<<<<<<<<<<<<<<\nU123456784TUR9001011F300101912345678901<<<08"
    private val turkishPassport2027 = "P<TURYILMAZ<<AYSE<<<<<<<<<<<<<<<<<<<<<<<<<<<\nU123456784TUR9001011F270101312345678901<<<00"
    private val dutchPassport = "P<NLDDE<BRUIJN<<WILLEKE<LISELOTTE<<<<<<<<<<<\nSPECI20142NLD6503101F2403096999999990<<<<<84"

    /** An OCR engine that reads the given text from any image. */
    private class ReadsText(private val text: String) : OcrImplementation {
        override fun getTextFromImage(image: Bitmap, configuration: OcrConfiguration?) =
            listOf(TextBlock(text, Rect(0.0, 0.0, 1.0, 1.0), emptyList()))

        override fun ocrEngineIdentifier() = OcrImplementationIdentifier.values().first()

        override fun isOcrEngineFunctional(context: Context) = true
    }

    private fun image() = Bitmap.createBitmap(860, 600, Bitmap.Config.ARGB_8888)

    private fun universalTd1Reading(mrzText: String): IdDocumentUniversal {
        val document = IdDocumentManager(ReadsText(mrzText)).createUniversalTd1Document()
        assertTrue(document.setHighResImageForPage(PageName.FRONT, image()))
        assertTrue(document.setHighResImageForPage(PageName.BACK, image()))
        return document
    }

    @Test
    fun aUniversalPassportBecomesThePassportItsMrzNamesAndReadsFromIt() {
        val document = IdDocumentManager(ReadsText(dutchPassport)).createUniversalTd3Document()
        assertTrue(document.setHighResImageForPage(PageName.PERSON_DATA_FRONT, image()))
        assertTrue(document.isDocumentIdentified())
        assertTrue(document.isTd3Document())
        assertEquals(IdDocumentType.P_NLD_2014, document.type)
        assertEquals(dutchPassport, document.textForFieldName(FieldName.MRZ))
        // the document number and nationality come from the zone
        assertEquals("SPECI2014", document.textForFieldName(FieldName.ID_NUMBER))
        assertEquals("NLD", document.textForFieldName(FieldName.NATIONALITY_CODE))
    }

    @Test
    fun aTurkishPassportsVersionFollowsItsExpiryAndItsPersonalNumberComesFromTheZone() {
        val document = IdDocumentManager(ReadsText(turkishPassport2030)).createUniversalTd3Document()
        assertTrue(document.setHighResImageForPage(PageName.PERSON_DATA_FRONT, image()))
        // expiring after 02.04.2028, it is the 2018 passport without looking at its front
        assertEquals(IdDocumentType.P_TUR_2018, document.type)
        assertEquals("12345678901", document.textForFieldName(FieldName.PERSONAL_IDENTIFICATION_NUM))

        val older = Td3().apply { setInternalMrz(Mrz(MrzType.TD3, turkishPassport2027)) }
        assertEquals(TurkishPassport2010::class, Td3.specializedDocumentIfPossibleFromTd3Document(older)!!::class)
    }

    @Test
    fun aValidCardOfAnIssuerWithoutItsOwnDocumentStaysAValidTd1() {
        val document = universalTd1Reading(card)
        assertFalse(document.isDocumentIdentified())
        assertTrue(document.isDocumentValidButUnidentified())
        assertTrue(document.isTd1Document())
        assertEquals(card, document.textForFieldName(FieldName.MRZ))
    }

    @Test
    fun aZoneWithABadCheckDigitOrLineLengthIsNoValidDocument() {
        assertFalse(universalTd1Reading(card.replace("6408125<", "6408121<")).isDocumentValidButUnidentified())
        assertFalse(universalTd1Reading(card.substring(1)).isTd1Document())
        // a line of the wrong length names no document
        val cut = Td3().apply { setInternalMrz(Mrz(MrzType.TD3, dutchPassport.substring(1))) }
        assertNull(Td3.specializedDocumentIfPossibleFromTd3Document(cut))
        val unknown = Td3().apply { setInternalMrz(Mrz(MrzType.TD3, dutchPassport.replace("P<NLD", "P<UTO"))) }
        assertNull(Td3.specializedDocumentIfPossibleFromTd3Document(unknown))
    }

    @Test
    fun fieldsTakeTheirLengthsAndLines() {
        // the MRZ field is three lines of 30 (92 characters) on a card, two of 44 (89) in a passport
        assertTrue(Td1().isTextValidForField(card, FieldName.MRZ))
        assertFalse(Td1().isTextValidForField(card.substringBeforeLast('\n'), FieldName.MRZ))
        assertTrue(Td3().isTextValidForField(dutchPassport, FieldName.MRZ))
        assertFalse(Td3().isTextValidForField(card, FieldName.MRZ))

        val passport = DutchPassport()
        assertTrue(passport.isTextValidForField("DE BRUIJN\nSMIT", FieldName.SURNAME))
        assertFalse(passport.isTextValidForField("V/F\nX", FieldName.SEX))
        assertFalse(passport.isTextValidForField("NLDX", FieldName.NATIONALITY_CODE))
        assertFalse(passport.isTextValidForField("x", FieldName.SIGNATURE_OF_BEARER))
    }

    @Test
    fun thePassportsNumberRulesUseTheCheckDigit() {
        val passport = DutchPassport()
        assertTrue(passport.isTextValidForField("SPECI2014", FieldName.ID_NUMBER))
        assertFalse(passport.isTextValidForField("speci2014", FieldName.ID_NUMBER))
        assertTrue(passport.isTextValidForField("SPECI20142", FieldName.ID_NUMBER_WITH_CHECK_DIGIT))
        assertFalse(passport.isTextValidForField("SPECI20143", FieldName.ID_NUMBER_WITH_CHECK_DIGIT))
    }

    @Test
    fun datesAreCheckedAgainstTheirRanges() {
        val passport = DutchPassport()
        assertTrue(passport.isDateStandardStringValid("10.03.1965", FieldName.DATE_OF_BIRTH))
        // unknown day and month are allowed in a birth date, not in an expiry date
        assertTrue(passport.isDateStandardStringValid("XX.XX.1965", FieldName.DATE_OF_BIRTH))
        assertFalse(passport.isDateStandardStringValid("XX.XX.2030", FieldName.DATE_OF_EXPIRY))
        // an expiry date that has passed, and a day that does not exist
        assertFalse(passport.isDateStandardStringValid("09.03.2024", FieldName.DATE_OF_EXPIRY))
        assertFalse(passport.isDateStandardStringValid("32.01.1965", FieldName.DATE_OF_BIRTH))
    }

    @Test
    fun documentNumbersAreReadAsPrinted() {
        // letters the number allows stay letters, and only the matching line is taken
        assertEquals("SPECI2014", DutchPassport().repairStringResult("SPECI2014", FieldName.ID_NUMBER, null))
        assertEquals("U12345678", TurkishPassport2018().repairStringResult("NO\nU1234 5678", FieldName.ID_NUMBER, null))
    }

    @Test
    fun aTurkishPassportWithoutPersonalNumberInItsZoneIsRead() {
        val zone = "P<TURYILMAZ<<AYSE<<<<<<<<<<<<<<<<<<<<<<<<<<<\nU123456784TUR9001011F2701013<<<<<<<<<<<<<<00"
        val document = IdDocumentManager(ReadsText(zone)).createUniversalTd3Document()
        assertTrue(document.setHighResImageForPage(PageName.PERSON_DATA_FRONT, image()))
        assertEquals(IdDocumentType.P_TUR_2010, document.type)
        assertTrue(document.textForFieldName(FieldName.PERSONAL_IDENTIFICATION_NUM).isNullOrEmpty())
    }
}
