/*
 * Decides whether a date is a holiday. The fixed holidays are 1 January, 1 May, 3 October, and 25
 * and 26 December. Good Friday, Easter Sunday, Easter Monday, Ascension and Whit Monday are
 * offsets from Easter, which is computed for the date's year.
 */
package com.jaldavik.mobile.android

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

class Holiday {
    fun isHoliday(date: LocalDate): Boolean {

        val newYear = isNewYear(date)

        val knownHoliday = newYear || isLaborDay(date) || isDayOfGermanUnity(date) || isChristmasDay(date)
        // Fixed dates return early, so Easter is computed only for the other dates.
        if (knownHoliday) {
            return knownHoliday
        }

        val easterSunday = getEasterSunday(date.year)

        val goodFriday = easterSunday.plusDays(-2)
        val easterMonday = easterSunday.plusDays(1)
        // For 2024, with Easter on 31 March, Ascension falls on 9 May and Whit Monday on 20 May.
        val ascensionDay = easterSunday.plusDays(39)
        val whitMonday = easterSunday.plusDays(50)

        return knownHoliday || easterSunday == date || goodFriday == date || easterMonday == date || ascensionDay == date || whitMonday == date
    }

    fun isNewYear(date: LocalDate): Boolean {
        return date.month == Month.JANUARY && date.dayOfMonth == 1
    }

    fun isLaborDay(date: LocalDate): Boolean {
        return date.month == Month.MAY && date.dayOfMonth == 1
    }

    fun isDayOfGermanUnity(date: LocalDate): Boolean {
        return date.month == Month.OCTOBER && date.dayOfMonth == 3
    }

    fun isChristmasDay(date: LocalDate): Boolean {
        return date.month == Month.DECEMBER && (date.dayOfMonth == 25 || date.dayOfMonth == 26)
    }

    /**
     * This function calculates the Easter date of the given year.
     *
     * @param year the year for which Easter Sunday is calculated
     * @return the date which Easter day falls on
     */
    fun getEasterSunday(year: Int): LocalDate {
        // Every step uses integer division. For 2024 the values are century 20, solarCorrection
        // 15, lunarOffset 24, metonicIndex 10, moonAge 4, fullMoon 25 and easterDay 31, which
        // gives 31 March.
        val century = year / 100
        val solarCorrection = (century * 3 + 3) / 4
        val lunarOffset = solarCorrection + 15 - (century * 8 + 13) / 25
        val metonicIndex = year % 19
        val moonAge = (metonicIndex * 19 + lunarOffset) % 30
        val moonCorrection = moonAge / 29
        // Subtracts one when moonAge is 29, or when moonAge is 28 and metonicIndex is at least 11.
        val fullMoon = moonAge + 21 - (moonCorrection + (moonAge / 28 - moonCorrection) * (metonicIndex / 11))
        // The added term is always 1 to 7 days, so easterDay always lies after fullMoon.
        val easterDay = fullMoon + (7 - (fullMoon - (7 - (year / 4 + year + (2 - solarCorrection)) % 7)) % 7)
        // easterDay counts March 1st as day 1
        return LocalDate.of(year, Month.MARCH, 1)
            .plusDays(easterDay - 1L)
    }
}
