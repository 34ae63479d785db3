/*
 * Exercises IdDocumentDate. The fromStandardDateString factory returns null for any string that is
 * not a real day written as dd.MM.yyyy, while the constructor yields no day for an impossible
 * date. Comparisons treat an unknown part such as XX like a zero part, and a second comparison
 * looks only at the last two year digits. An OCR repair of the Dutch-passport interpreter is
 * checked at the end.
 */
package de.zalvenex.iddocument.date

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The standard date of the ID documents: reading "dd.MM.yyyy", its calendar rules and comparisons. */
class IdDocumentDateTest {

    @Test
    fun readsAStandardDateString() {
        // Year and month come back as zero-padded strings, and formatting gives back the input
        // string.
        val date = IdDocumentDate.fromStandardDateString("02.08.2021")
        assertEquals("2021", date?.year)
        assertEquals("08", date?.month)
        assertEquals("02.08.2021", date?.standardDateString())
        assertNotNull(date?.date())
    }

    @Test
    fun rejectsDaysTheMonthDoesNotHave() {
        // 31 April, 30 February, month 13 and unpadded digits all give null, while 29.02.2020
        // passes because 2020 is a leap year.
        assertNull(IdDocumentDate.fromStandardDateString("31.04.2020"))
        assertNull(IdDocumentDate.fromStandardDateString("30.02.2020"))
        assertNull(IdDocumentDate.fromStandardDateString("01.13.2020"))
        assertNull(IdDocumentDate.fromStandardDateString("1.1.2020"))
        assertNotNull(IdDocumentDate.fromStandardDateString("29.02.2020"))
        // an invalid date made by the constructor has no parts
        assertNull(IdDocumentDate("32", "01", "2020").day)
    }

    @Test
    fun unknownPartsCompareEqualToMissingParts() {
        // XX in the day position equals 00 but not 01, so an unknown day is not a wildcard.
        val unknownDay = IdDocumentDate("XX", "05", "1980")
        assertTrue(unknownDay.isEqualToIdDocumentDate(IdDocumentDate("00", "05", "1980")))
        assertFalse(unknownDay.isEqualToIdDocumentDate(IdDocumentDate("01", "05", "1980")))
        // 1980 and 2080 share the digits 80, so they compare equal here.
        assertTrue(
            IdDocumentDate("01", "05", "1980")
                .isEqualToIdDocumentDateUsingOnlyLast2YearDigits(IdDocumentDate("01", "05", "2080"))
        )
    }

    @Test
    fun missingSpacesAroundAMonthNameAreInsertedAtTheName() {
        val interpreter = IdDocumentDateInterpreterDutchPassport()
        // A space is inserted on each side of AUG/AUG, so 04AUG/AUG1945 becomes 04 AUG/AUG 1945.
        assertEquals("04 AUG/AUG 1945", interpreter.standardDateRepairsForOcrString("04AUG/AUG1945"))
    }
}
