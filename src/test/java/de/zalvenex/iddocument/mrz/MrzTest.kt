/*
 * Builds Mrz objects from specimen zones and checks what they expose: fields split by position,
 * dates formatted as dd.MM.yyyy, validity from check digits and line shape, and OCR repair applied
 * before reading. The static helpers are checked as well: the check-digit rule, conversion of
 * names into zone characters, the allowed country codes, and finding the surname line in printed
 * text with or without a zone.
 */
package de.zalvenex.iddocument.mrz

import de.zalvenex.iddocument.MrzType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Reading the machine-readable zone: fields, dates, check digits and OCR repair (ICAO 9303 specimens). */
class MrzTest {

    /**
     * Two lines of 44 characters joined by a newline, the shape MrzType.TD3 expects.
     */
    private val td3 = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\n" +
        "L898902C36UTO7408122F1204159ZE184226B<<<<<10"

    /**
     * Three lines of 30 characters, the shape MrzType.TD1 expects.
     */
    private val td1 = "I<UTOD231458907<<<<<<<<<<<<<<<\n" +
        "7408122F1204159UTO<<<<<<<<<<<6\n" +
        "ERIKSSON<<ANNA<MARIA<<<<<<<<<<"

    @Test
    fun readsTheFieldsAndDatesOfATd3Zone() {
        val mrz = Mrz(MrzType.TD3, td3)
        assertTrue(mrz.isValid)
        assertEquals("P<", mrz.documentCode)
        assertEquals("UTO", mrz.issuingStateOrOrganization)
        // The document number without its check digit 6; the next field keeps the digit.
        assertEquals("L898902C3", mrz.documentNumber)
        assertEquals("L898902C36", mrz.documentNumberWithCheckDigit)
        assertEquals("ERIKSSON", mrz.surname)
        // The single < between the given names becomes a space.
        assertEquals("ANNA MARIA", mrz.givenNames)
        assertEquals("F", mrz.sex)
        assertEquals("UTO", mrz.nationality)
        // Two-digit years are widened: 74 reads as 1974 in the birth date and 12 as 2012 in the
        // expiry date.
        assertEquals("12.08.1974", mrz.dateOfBirth?.standardDateString())
        assertEquals("15.04.2012", mrz.dateOfExpiry?.standardDateString())
        assertEquals("ZE184226B", mrz.optionalDataElements)
        assertFalse(mrz.isNameTruncated)
    }

    @Test
    fun readsTheThreeLinesOfATd1Zone() {
        val mrz = Mrz(MrzType.TD1, td1)
        assertTrue(mrz.isValid())
        assertEquals("I<", mrz.documentCode)
        assertEquals("D23145890", mrz.documentNumber)
        assertEquals("ERIKSSON", mrz.surname)
        // The optional data of the second line, all fillers, is returned as it stands rather than
        // trimmed or null.
        assertEquals("<<<<<<<<<<<", mrz.optionalDataElements2)
        assertEquals("12.08.1974", mrz.dateOfBirth?.standardDateString())
    }

    @Test
    fun checkDigitsUseWeights731AndRejectAWrongDigit() {
        // Weights 7,3,1 over 740812: 7·7+4·3+0·1+8·7+1·3+2·1 = 122, whose last digit 2 matches the
        // final character.
        assertTrue(Mrz.isMrzCheckDigitStringValid("7408122"))
        // Letters count from A=10, so L is 21: 21·7+8·3+9·1+8·7+9·3+0·1+2·7+12·3+3·1 = 316, giving
        // the check digit 6.
        assertTrue(Mrz.isMrzCheckDigitStringValid("L898902C36"))
        assertFalse(Mrz.isMrzCheckDigitStringValid("7408123"))
        // A lone character is refused, as is a changed final digit.
        assertFalse(Mrz.isMrzCheckDigitStringValid("2"))
        // a wrong check digit anywhere makes the zone invalid
        assertFalse(Mrz(MrzType.TD3, td3.replace("7408122F", "7408125F")).isValid)
    }

    @Test
    fun repairsOcrConfusionsBeforeReading() {
        // lowercase and spaces from OCR, and the letter O read for a zero in the birth date
        val ocrText = td3.lowercase().replace("7408122", "74O8122").replace("<<anna", "<< anna")
        val mrz = Mrz(MrzType.TD3, ocrText)
        assertTrue(mrz.isValid)
        assertEquals("12.08.1974", mrz.dateOfBirth?.standardDateString())
        assertEquals(td3, mrz.text())
    }

    @Test
    fun aZoneOfTheWrongShapeIsInvalidAndHasNoFields() {
        // Two 44-character lines do not fit the TD1 shape, so the zone is invalid and documentCode
        // and surname are null.
        val mrz = Mrz(MrzType.TD1, td3)
        assertFalse(mrz.isValid)
        assertNull(mrz.documentCode)
        assertNull(mrz.surname)
        // MrzType.NONE is not valid even for a well-formed TD3 zone.
        assertFalse(Mrz(MrzType.NONE, td3).isValid)
    }

    @Test
    fun writesNamesAsTheZoneDoes() {
        val dict = Mrz.standardConversionDictForMRZChars()
        // Umlauts expand to two letters and the hyphen becomes the filler <.
        assertEquals("MUELLER<LUEDENSCHEID", Mrz.convertUppercasedStringToMRZString("MÜLLER-LÜDENSCHEID", dict))
        assertEquals("STRASSE", Mrz.convertUppercasedStringToMRZString("STRAßE", dict))
        // A character the dictionary lacks makes the whole conversion null.
        assertNull(Mrz.convertUppercasedStringToMRZString("ANNA?", dict))
        // Codes are three characters long, so a one-letter code appears padded with <.
        assertTrue("D<<" in Mrz.mrzAllowedCountryCodes)
    }

    @Test
    fun findsTheSurnameLineWithTheZone() {
        val mrz = Mrz(MrzType.TD3, td3)
        val lines = listOf("NAME/SURNAME", "Eriksson", "VORNAMEN/GIVEN NAMES", "Anna Maria")
        // The caption prefixes mark lines to skip, and the pair holds the surname as printed and
        // its index in the list.
        assertEquals(Pair("Eriksson", 1), Mrz.findSurnameInLines(lines, mrz, listOf("NAME/", "GIVEN ")))
        // without a zone the first line that is no caption is taken
        assertEquals(Pair("Eriksson", 1), Mrz.findSurnameInLines(lines, null, listOf("NAME/", "GIVEN ")))
    }

    @Test
    fun aCutOffSecondLineIsInvalidWithoutFailing() {
        // A second line of only five characters is reported through isValid rather than by an
        // exception from the fixed field positions.
        assertFalse(Mrz(MrzType.TD3, td3.substringBefore('\n') + "\nL8989").isValid)
    }
}
