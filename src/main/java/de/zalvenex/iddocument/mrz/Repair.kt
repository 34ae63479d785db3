package de.zalvenex.iddocument.mrz

import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.OcrManager
import app.strings.O

internal class Repair {

    /**
     * Try to repair an MRZ string that is confused by ocr.
     *
     * @param wrongMrzString string representing an MRZ that is invalid e.g. due to wrong detected numbers and letters.
     * @param type the MRZ type af the string.
     * @return the repaired string or null if the MRZ string is empty or has an invalid number of lines.
     */
    internal fun tryToRepairMrzString(wrongMrzString: String, type: MrzType): String? {
        // An empty input, or a type other than TD1/TD2/TD3, gives null.
        return if (wrongMrzString.isNotEmpty()) {
            when (type) {
                MrzType.TD1 -> repairMrzTd1String(wrongMrzString)
                MrzType.TD2 -> repairMrzTd2String(wrongMrzString)
                MrzType.TD3 -> repairMrzTd3String(wrongMrzString)
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Repairs issuing state called 'D' which is replaced with some random ocr error.
     *
     * @param line1 line1 of the mrz string.
     * @return repaired line1 of the mrz string.
     */
    private fun repairGermanIssuingStateIfNeededForLine1(line1: String): String {
        var line1Repaired = line1

        if (line1.length > 4) {
            val issuingState = line1.substring(2, 5)
            if (issuingState[0] == 'D' && issuingState[1] == '<' && issuingState[2] != '<') {
                // This covers "D<X": characters 2..3 become "D<<" and X is kept, so the line grows
                // by one. repairLongLine later trims the extra trailing placeholder.
                line1Repaired = line1.substring(0, 2) + "D<<" + line1.substring(4)
            } else if (issuingState[0] == 'D' && issuingState[1] == 'K' && issuingState[2] == '<') {
                // This covers "DK<": it becomes "D<<" and the line length does not change.
                line1Repaired = line1.substring(0, 2) + "D<<" + line1.substring(5)
            }
        }
        return line1Repaired
    }

    /**
     * Often OCR detects placeholders ('<') wrong. The idea is, that the wrong placeholders are nearly always
     * in a sequence of '<<<' followed by a wrong placeholder and we can use this character sequence to
     * recognize and repair all invalid placeholders within a MRZ string.
     *
     * @param input string whose placeholders should be repaired.
     * @param digitsAllowed true if digits '5' and '7' are valid placeholder and should process as such, otherwise false.
     * @return the repaired input string.
     */
    private fun repairPlaceholderPartsInString(input: String, digitsAllowed: Boolean): String {
        var inputRepaired = input
        var inputResult: String

        // Kotlin's replace() does not re-scan matches that overlap, so "<<<KK" becomes "<<<<K" on
        // the first pass and "<<<<<" on the second. The loop runs until a pass changes nothing. It
        // always ends, because each replacement turns one non-'<' character into '<'.
        do {
            inputResult = inputRepaired
            inputRepaired = inputResult
                .replace("<<<K", "<<<<")
                .replace("<<<S", "<<<<")
                .replace("<<<Y", "<<<<")
                .replace("<<<H", "<<<<")
                .replace("<<<E", "<<<<")
            if (digitsAllowed) {
                inputRepaired = inputRepaired.replace("<<<5", "<<<<").replace("<<<7", "<<<<")
            }
        } while (inputResult != inputRepaired)

        return inputRepaired
    }

    /**
     * Repairs a string representing a line of an MRZ in case of too long lines by removing the last placeholder.
     * This is done until the string has the expected length or a non placeholder character is
     * encountered at the placeholder position.
     *
     * @param input string that represents a line of an MRZ.
     * @param mrzLineLength expected number of characters the substring should have.
     * @param lastPlaceholderPosition position of the last placeholder counted from the end of the string.
     * @return repaired string.
     */
    private fun repairLongLine(input: String, mrzLineLength: Int, lastPlaceholderPosition: Int): String {
        var line = input

        // With lastPlaceholderPosition 2, a 31-char line loses index 29 when it is '<', and the
        // final check digit is kept. With 1, trailing '<' characters are cut. The loop stops at
        // the first non-'<', so a line can stay too long.
        while (line.length > mrzLineLength && line[line.length - lastPlaceholderPosition] == '<') {
            if (lastPlaceholderPosition > 1) {
                line =
                    line.substring(0, line.length - lastPlaceholderPosition) + line.substring(line.length - (lastPlaceholderPosition - 1))
            } else {
                line = line.substring(0, line.length - lastPlaceholderPosition)
            }
        }
        return line
    }

    /**
     * Repairs a date field in a MRZ string at a certain position that may contain check digit ocr error.
     *
     * @param dateStartIndex start index of date field in the string.
     * @param line a line of the MRZ.
     * @return an updated line where the date field is corrected.
     */
    private fun repairDateAtRangeForLine(dateStartIndex: Int, line: String): String {
        // 7 characters: a 6-digit date plus its check digit. Out-of-range starts leave the line
        // unchanged.
        if (dateStartIndex >= 0 && dateStartIndex + 7 <= line.length) {
            val date = line.substring(dateStartIndex, dateStartIndex + 7)

            if (!Mrz.isMrzCheckDigitStringValid(date)) {
                val dateRepaired = date.replace('O', '0')
                if (Mrz.isMrzCheckDigitStringValid(dateRepaired)) {
                    return line.substring(0, dateStartIndex) + dateRepaired + line.substring(dateStartIndex + 7)
                }
            }
        }
        return line
    }

    /**
     * Repairs a line of an mrz string that may contain character-to-number-ocr error of the check digit at a certain position.
     * This is done whenever one of the characters in the range from [0-9] is replaced with one character of the range [OCK].
     *
     * @param checkDigitPositionIndex position where the check digit is expected.
     * @param line line with probably wrong characters.
     * @param withKreplacement if the check digit may be replaced with character '<'.
     * @return repaired line.
     */
    private fun repairCheckDigitAtPositionInLine(
        checkDigitPositionIndex: Int,
        line: String,
        withKreplacement: Boolean
    ): String {
        if (checkDigitPositionIndex < 0 || checkDigitPositionIndex >= line.length) return line

        val char = line[checkDigitPositionIndex]
        val replacement = when {
            char.isDigit() -> null
            // 'O' and 'C' are read as zero. Digits and all other characters are left untouched.
            char == 'O' || char == 'C' -> "0"
            // 'K' is turned into '<' only where a placeholder is allowed in that check digit slot.
            withKreplacement && char == 'K' -> "<"
            else -> null
        }

        return replacement?.let {
            line.substring(0, checkDigitPositionIndex) + it + line.substring(checkDigitPositionIndex + 1)
        } ?: line
    }

    /**
     * Within an MRZ may be ocr errors within the country code. This is repaired in this method.
     *
     * @param line line of the MRZ string.
     * @param countryCodeStartIndex index of the mrz string where country code starts at.
     * @return repaired line of the mrz string.
     */
    private fun repairNationalityInLine(line: String, countryCodeStartIndex: Int): String {
        var lineRepaired = line

        // This needs at least one character after the 3-char code. Otherwise the line is returned
        // unchanged.
        if (line.length > countryCodeStartIndex + 3) {
            val nationality = line.substring(countryCodeStartIndex, countryCodeStartIndex + 3)
            val nationalityRepaired = OcrManager.replaceDigitsWithUppercaseCharacters(nationality)
            // The result is used only if the helper kept the length at 3, so later field offsets
            // stay put.
            if (nationalityRepaired.length == 3 && nationalityRepaired != nationality) {
                lineRepaired = line.substring(0, countryCodeStartIndex) + nationalityRepaired +
                        line.substring(countryCodeStartIndex + 3)
            }
        }

        return lineRepaired
    }

    /**
     * Sometimes OCR returns lines with missing final placeholders at the end of the line. These strings
     * violate the MRZ specification because they do not represent an MRZ line of a certain account of digits.
     * Thus, we add the missing placeholders to the lines in order to get lines with a expected length to pass
     * later checks.
     *
     * @param inputLine a line calculated from real ocr test that may have missing placeholders.
     * @param expectedLength number of character the line should have.
     * @param checkDigitLineExpected true if the line is the mrz line with the check digits, otherwise false.
     * @param minimumDataLength minimum number of characters the line should have to stand a chance to be repaired
     *                          by adding placeholders. If less than expected, no repair is done.
     * @return repaired line or the line itself.
     */
    private fun repairShortLine(inputLine: String, expectedLength: Int, checkDigitLineExpected: Boolean, minimumDataLength: Int): String {
        var line = inputLine

        when {
            // The minimum length also keeps line.length - 2 within range for the check digit
            // branch.
            line.length < minimumDataLength -> { /* no repair */ }

            checkDigitLineExpected -> {
                // only pad when a placeholder precedes the final check digit
                if (line.length < expectedLength && line[line.length - 2] == '<') {
                    val boundValue: String = line.substring(line.length - 1)
                    line = line.substring(0, line.length - 1)

                    while (line.length < expectedLength - 1) {
                        line += '<'
                    }
                    line += boundValue
                }
            }

            else -> {
                while (line.length < expectedLength) {
                    line += '<'
                }
            }
        }
        return line
    }

    private fun regExForInvalidMrzCharacters() = Regex(O.a(19596))

    /**
     * Sometimes the recognized MRZ string is wrong in a way that the string matches the MRZ parts lengths but
     * for one or two MRZ parts is representing no valid country or date value.
     *
     * @param wrongMrzString string of a TD1 MRZ that has to be repaired.
     * @return the repaired MRZ.
     */
    private fun repairMrzTd1String(wrongMrzString: String): String? {
        // Blank lines are also dropped by the filter. Exactly three non-blank lines are required,
        // otherwise null.
        val trimmedMrzString = wrongMrzString.replace("\n\n", "\n")
        var lines = trimmedMrzString.split("\n").filter { it.isNotBlank() }

        if (lines.size != 3) return null

        var line1: String = lines[0]
        var line2: String = lines[1]
        var line3: String = lines[2]

        // German passports have in the first line of the MRZ replaced the field for the issuing state just with 'D'.
        // Thus, we try to repair this case and replace multiple occurring of 'D' in this field with only one 'D' here
        line1 =  regExForInvalidMrzCharacters().replace(line1, "")
        line2 =  regExForInvalidMrzCharacters().replace(line2, "")
        line3 =  regExForInvalidMrzCharacters().replace(line3, "")
        // Issuing state repair must run before the length repairs, because it can add one
        // character.
        line1 = repairGermanIssuingStateIfNeededForLine1(line1)
        // Placeholder and length repairs run after invalid characters are stripped, so stray
        // characters are not counted as line content.
        line1 = repairPlaceholderPartsInString(line1, true)
        // Digits are off for this line because it ends in a check digit that can follow a run of
        // placeholders.
        line2 = repairPlaceholderPartsInString(line2, false)
        line3 = repairPlaceholderPartsInString(line3, true)
        line1 = repairShortLine(line1, 30, false, 0)
        line2 = repairShortLine(line2, 30, true, 17)
        line3 = repairShortLine(line3, 30, false, 0)
        line1 = repairLongLine(line1, 30, 1)
        line2 = repairLongLine(line2, 30, 2)
        line3 = repairLongLine(line3, 30, 1)

        // document number including its check digit
        val documentNumber = line1.substring(5, 15)
        // The 'O'→'0' swap is kept only if it makes the check digit valid. Otherwise the field
        // stays as read.
        if (!Mrz.isMrzCheckDigitStringValid(documentNumber)) {
            val documentNumberRepaired = documentNumber.replace('O', '0')
            if (Mrz.isMrzCheckDigitStringValid(documentNumberRepaired)) {
                line1 = line1.substring(0, 5) + documentNumberRepaired + line1.substring(15)
            }
        }

        line2 = repairDateAtRangeForLine(0, line2)
        line2 = repairDateAtRangeForLine(8, line2)
        line2 = repairNationalityInLine(line2, 15)
        line2 = repairCheckDigitAtPositionInLine(29, line2, false)

        if (line3.length == 30) {
            val namePartUncertainOcrErrorsRepaired =
                OcrManager.replaceDigitsWithUppercaseCharacters(line3)

            if (namePartUncertainOcrErrorsRepaired.length == 30 && namePartUncertainOcrErrorsRepaired != line3) {
                line3 = namePartUncertainOcrErrorsRepaired
            }
        }

        return "$line1\n$line2\n$line3"
    }

    /**
     * Repairs common ocr errors that can be found in mrz string with two lines.
     *
     * @param inputMrz the two lines of the mrz.
     * @param lineLength length of the mrz lines (one line should equal the other).
     * @return mrz where the general, shared errors are repaired.
     */
    private fun standardTwoLineMrzRepair(inputMrz: Pair<String, String>, lineLength: Int): Pair<String, String> {
        var partLine = inputMrz.first
        var identityCheckDigitLine = inputMrz.second

        partLine =  regExForInvalidMrzCharacters().replace(partLine, "")
        identityCheckDigitLine =  regExForInvalidMrzCharacters().replace(identityCheckDigitLine, "")

        // German passports have in the first line of the MRZ replaced the field for the issuing state just with 'D'.
        // Thus, we try to repair this case and replace multiple occurring of 'D' in this field with only one 'D' here
        partLine = repairGermanIssuingStateIfNeededForLine1(partLine)
        partLine = repairPlaceholderPartsInString(partLine, true)
        // Digits are off because this line ends in check digits that can follow placeholder
        // filler.
        identityCheckDigitLine = repairPlaceholderPartsInString(identityCheckDigitLine, false)
        partLine = repairShortLine(partLine, lineLength, false, 0)
        // Lines shorter than 29 characters are not padded.
        identityCheckDigitLine = repairShortLine(identityCheckDigitLine, lineLength, true, 29)
        partLine = repairLongLine(partLine, lineLength, 1)
        identityCheckDigitLine = repairLongLine(identityCheckDigitLine, lineLength, 2)

        // document number including its check digit
        val documentNumber = identityCheckDigitLine.take(10)
        if (documentNumber.length == 10 && !Mrz.isMrzCheckDigitStringValid(documentNumber)) {
            val documentNumberRepaired = documentNumber.replace('O', '0')
            if (Mrz.isMrzCheckDigitStringValid(documentNumberRepaired)) {
                identityCheckDigitLine = documentNumberRepaired + identityCheckDigitLine.substring(10)
            }
        }

        identityCheckDigitLine = repairNationalityInLine(identityCheckDigitLine, 10)
        if (partLine.length == lineLength) {
            // The text from index 5 on, after document code and issuing state, is treated as
            // letters-only, so digits there are mapped to letters.
            val namePart = partLine.substring(5, lineLength)
            val namePartUncertainOcrErrorsRepaired =
                OcrManager.replaceDigitsWithUppercaseCharacters(namePart)

            if (namePartUncertainOcrErrorsRepaired.length == namePart.length && namePartUncertainOcrErrorsRepaired != namePart) {
                partLine = partLine.substring(0, 5) + namePartUncertainOcrErrorsRepaired
            }
        }

        identityCheckDigitLine = repairDateAtRangeForLine(13, identityCheckDigitLine)
        identityCheckDigitLine = repairDateAtRangeForLine(21, identityCheckDigitLine)
        return Pair(partLine, identityCheckDigitLine)
    }

    /**
     * Repairs a TD2 mrz string consisting of two lines of 36 characters where the final composite check digit
     * is at the last position of the second line.
     *
     * @param wrongMrzString the MRZ string that contains ocr errors.
     * @return a string where some error (if possible) are repaired.
     */
    private fun repairMrzTd2String(wrongMrzString: String): String? {
        val trimmedMrzString = wrongMrzString.replace("\n\n", "\n")
        var lines = trimmedMrzString.split("\n").filter { it.isNotBlank() }

        // Exactly two non-blank lines are required, otherwise null.
        if (lines.size != 2) return null

        var line1: String = lines[0]
        var line2: String = lines[1]

        standardTwoLineMrzRepair(Pair(line1, line2), 36).apply {
            line1 = first
            line2 = second
        }

        line2 = repairCheckDigitAtPositionInLine(35, line2, false)

        return "$line1\n$line2"
    }

    /**
     * Repairs an TD3 mrz string consisting of two lines of 44 characters where the final composite check digit
     * is at the last position of the second line.
     *
     * @param wrongMrzString the MRZ string that contains ocr errors.
     * @return a string where some error (if possible) are repaired.
     */
    private fun repairMrzTd3String(wrongMrzString: String): String? {
        val trimmedMrzString = wrongMrzString.replace("\n\n", "\n")
        var lines = trimmedMrzString.split("\n").filter { it.isNotBlank() }

        if (lines.size != 2) return null

        var line1: String = lines[0]
        var line2: String = lines[1]

        standardTwoLineMrzRepair(Pair(line1, line2), 44).apply {
            line1 = first
            line2 = second
        }

        // Index 43 is the composite check digit.
        line2 = repairCheckDigitAtPositionInLine(44 - 1, line2, false)
        // Index 42 is the personal number check digit, where '<' is allowed, so a 'K' there is
        // read as '<'.
        line2 = repairCheckDigitAtPositionInLine(44 - 2, line2, true)

        return "$line1\n$line2"
    }

}
