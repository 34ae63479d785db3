package de.zalvenex.iddocument.mrz

import android.graphics.Bitmap
import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.MrzType
import de.zalvenex.iddocument.OcrConfiguration
import de.zalvenex.iddocument.OcrConfigurationType
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.Region
import de.zalvenex.iddocument.date.IdDocumentDate
import java.util.Calendar

/**
 * The machine-readable zone of a document (ICAO 9303, TD1/TD2/TD3), read from its text or by OCR
 * of its region, repaired where OCR confuses characters, split into its fields and checked by its
 * check digits.
 */
class Mrz(val mrzType: MrzType, mrzText: String) {

    private var regionImage: Bitmap? = null

    /** The MRZ lines (after repair), joined by '\n'. */
    private val mrzString: String = normalize(mrzText).let { Repair().tryToRepairMrzString(it, mrzType) ?: it }
    private val lines: List<String> = mrzString.split("\n").filter { it.isNotEmpty() }

    constructor(mrzType: MrzType, region: Region, ocrManager: OcrManager) : this(
        mrzType,
        ocrManager.primitiveTextForImage(region.regionImage, OcrConfiguration(OcrConfigurationType.OCR_B)) ?: ""
    ) {
        regionImage = region.regionImage
    }

    fun text(): String = mrzString

    fun image(): Bitmap? = regionImage

    private val lineLength: Int
        get() = when (mrzType) {
            MrzType.TD1 -> 30
            MrzType.TD2 -> 36
            MrzType.TD3 -> 44
            else -> 0
        }

    private val lineCount: Int
        get() = if (mrzType == MrzType.TD1) 3 else 2

    private val hasValidShape: Boolean
        get() = mrzType != MrzType.NONE && lines.size == lineCount &&
            lines.all { it.length == lineLength && stringContainsOnlyValidMrzCharacters(it) }

    private fun part(line: Int, start: Int, end: Int): String? =
        if (hasValidShape) lines[line].substring(start, end) else null

    /** Line and range of the document number with its check digit. */
    private fun documentNumberPart(): String? =
        if (mrzType == MrzType.TD1) part(0, 5, 15) else part(1, 0, 10)

    private fun dateOfBirthPart(): String? =
        if (mrzType == MrzType.TD1) part(1, 0, 7) else part(1, 13, 20)

    private fun dateOfExpiryPart(): String? =
        if (mrzType == MrzType.TD1) part(1, 8, 15) else part(1, 21, 28)

    /** The text the composite check digit is taken over, followed by that digit. */
    private fun compositePart(): String? = if (!hasValidShape) null else when (mrzType) {
        MrzType.TD1 -> lines[0].substring(5, 30) + lines[1].substring(0, 7) + lines[1].substring(8, 15) +
            lines[1].substring(18, 30)
        MrzType.TD2 -> lines[1].substring(0, 10) + lines[1].substring(13, 20) + lines[1].substring(21, 36)
        MrzType.TD3 -> lines[1].substring(0, 10) + lines[1].substring(13, 20) + lines[1].substring(21, 44)
        else -> null
    }

    private fun nameLine(): String? = if (!hasValidShape) null else when (mrzType) {
        MrzType.TD1 -> lines[2]
        else -> lines[0].substring(5)
    }

    @get:JvmName("isValidMrz")
    val isValid: Boolean
        get() {
            if (!hasValidShape) return false
            val checked = mutableListOf(documentNumberPart(), dateOfBirthPart(), dateOfExpiryPart(), compositePart())
            if (mrzType == MrzType.TD3) checked.add(part(1, 28, 43))
            return checked.all { it != null && isMrzCheckDigitStringValid(it) }
        }

    fun isValid(): Boolean = isValid

    val documentCode: String?
        get() = part(0, 0, 2)

    val issuingStateOrOrganization: String?
        get() = part(0, 2, 5)

    val documentNumberWithCheckDigit: String?
        get() = documentNumberPart()

    val documentNumber: String?
        get() = documentNumberPart()?.substring(0, 9)?.trimEnd('<')

    val nationality: String?
        get() = if (mrzType == MrzType.TD1) part(1, 15, 18) else part(1, 10, 13)

    val sex: String?
        get() = if (mrzType == MrzType.TD1) part(1, 7, 8) else part(1, 20, 21)

    val dateOfBirth: IdDocumentDate?
        get() = dateOfBirthPart()?.let { dateFromMrzDate(it.substring(0, 6), false) }

    val dateOfExpiry: IdDocumentDate?
        get() = dateOfExpiryPart()?.let { dateFromMrzDate(it.substring(0, 6), true) }

    /** Optional data of the first line (TD1), or the personal number (TD2/TD3), '<' as spaces. */
    val optionalDataElements: String?
        get() = when (mrzType) {
            MrzType.TD1 -> part(0, 15, 30)
            MrzType.TD2 -> part(1, 28, 35)
            MrzType.TD3 -> part(1, 28, 42)
            else -> null
        }?.replace('<', ' ')?.trim()

    /** Optional data of the second line (TD1 only), as written. */
    val optionalDataElements2: String?
        get() = if (mrzType == MrzType.TD1) part(1, 18, 29) else null

    val surname: String?
        get() = nameLine()?.let { namesOf(it).first }

    val givenNames: String?
        get() = nameLine()?.let { namesOf(it).second }

    /** A name field filled up to its last character may have been cut off. */
    @get:JvmName("isNameTruncatedProperty")
    val isNameTruncated: Boolean
        get() = nameLine()?.let { it.last() != '<' } ?: false

    fun isNameTruncated(): Boolean = isNameTruncated

    companion object {
        private const val MRZ_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789<"

        /** The ICAO 9303 country codes (ISO 3166 alpha-3 and the codes ICAO adds). */
        val mrzAllowedCountryCodes: Set<String> = (
            "AFG ALB DZA ASM AND AGO AIA ATA ATG ARG ARM ABW AUS AUT AZE BHS BHR BGD BRB BLR BEL BLZ BEN BMU BTN " +
            "BOL BES BIH BWA BVT BRA IOT BRN BGR BFA BDI CPV KHM CMR CAN CYM CAF TCD CHL CHN CXR CCK COL COM COG " +
            "COD COK CRI CIV HRV CUB CUW CYP CZE DNK DJI DMA DOM ECU EGY SLV GNQ ERI EST SWZ ETH FLK FRO FJI FIN " +
            "FRA GUF PYF ATF GAB GMB GEO DEU GHA GIB GRC GRL GRD GLP GUM GTM GGY GIN GNB GUY HTI HMD VAT HND HKG " +
            "HUN ISL IND IDN IRN IRQ IRL IMN ISR ITA JAM JPN JEY JOR KAZ KEN KIR PRK KOR KWT KGZ LAO LVA LBN LSO " +
            "LBR LBY LIE LTU LUX MAC MDG MWI MYS MDV MLI MLT MHL MTQ MRT MUS MYT MEX FSM MDA MCO MNG MNE MSR MAR " +
            "MOZ MMR NAM NRU NPL NLD NCL NZL NIC NER NGA NIU NFK MKD MNP NOR OMN PAK PLW PSE PAN PNG PRY PER PHL " +
            "PCN POL PRT PRI QAT REU ROU RUS RWA BLM SHN KNA LCA MAF SPM VCT WSM SMR STP SAU SEN SRB SYC SLE SGP " +
            "SXM SVK SVN SLB SOM ZAF SGS SSD ESP LKA SDN SUR SJM SWE CHE SYR TWN TJK TZA THA TLS TGO TKL TON TTO " +
            "TUN TUR TKM TCA TUV UGA UKR ARE GBR USA UMI URY UZB VUT VEN VNM VGB VIR WLF ESH YEM ZMB ZWE ALA " +
            "D<< GBD GBN GBO GBP GBS EUE UNO UNA UNK XBA XIM XCC XCE XCO XEC XPO XES XMP XOM XDC XXA XXB XXC XXX RKS UTO"
            ).split(" ").toSet()

        /** Letters written differently in the MRZ (ICAO 9303 part 3 transliteration). */
        fun standardConversionDictForMRZChars(): Map<String, String> = mapOf(
            " " to "<", "-" to "<", "\u2013" to "<", "\u2014" to "<", "'" to "", "." to "", "," to "",
            "\u00C4" to "AE", "\u00D6" to "OE", "\u00DC" to "UE", "\u00DF" to "SS", "\u1E9E" to "SS",
            "\u00C0" to "A", "\u00C1" to "A", "\u00C2" to "A", "\u00C3" to "A", "\u00C5" to "AA", "\u00C6" to "AE",
            "\u00C7" to "C", "\u010C" to "C", "\u0106" to "C", "\u00C8" to "E", "\u00C9" to "E", "\u00CA" to "E",
            "\u00CB" to "E", "\u011A" to "E", "\u0118" to "E", "\u00CC" to "I", "\u00CD" to "I", "\u00CE" to "I",
            "\u00CF" to "I", "\u0130" to "I", "\u00D1" to "N", "\u0143" to "N", "\u0147" to "N", "\u00D2" to "O",
            "\u00D3" to "O", "\u00D4" to "O", "\u00D5" to "O", "\u00D8" to "OE", "\u0158" to "R", "\u0160" to "S",
            "\u015A" to "S", "\u015E" to "S", "\u0164" to "T", "\u00D9" to "U", "\u00DA" to "U", "\u00DB" to "U",
            "\u016E" to "U", "\u00DD" to "Y", "\u017D" to "Z", "\u0179" to "Z", "\u017B" to "Z", "\u0141" to "L",
            "\u0110" to "D", "\u011E" to "G"
        )

        /**
         * Writes an uppercase string as the MRZ writes it, with the given conversions; null when a
         * character is left that the MRZ does not have.
         */
        fun convertUppercasedStringToMRZString(input: String, conversionDict: Map<String, String>): String? {
            val result = StringBuilder()
            for (c in input) {
                val converted = conversionDict[c.toString()] ?: c.toString()
                if (!stringContainsOnlyValidMrzCharacters(converted)) return null
                result.append(converted)
            }
            return result.toString()
        }

        fun allowedMRZCharacters(): CharacterSet = CharacterSet(MRZ_CHARACTERS)

        fun stringContainsOnlyValidMrzCharacters(input: String): Boolean = input.all { it in MRZ_CHARACTERS }

        private fun characterValue(c: Char): Int = when (c) {
            in '0'..'9' -> c - '0'
            in 'A'..'Z' -> c - 'A' + 10
            '<' -> 0
            else -> -1
        }

        /** The check digit (weights 7, 3, 1) over an MRZ string, or -1 for a character the MRZ lacks. */
        fun checkDigit(input: String): Int {
            val weights = intArrayOf(7, 3, 1)
            var sum = 0
            input.forEachIndexed { i, c ->
                val v = characterValue(c)
                if (v < 0) return -1
                sum += v * weights[i % 3]
            }
            return sum % 10
        }

        /** True when the last character is the check digit of the characters before it. */
        fun isMrzCheckDigitStringValid(input: String): Boolean {
            if (input.length < 2) return false
            val digit = input.last()
            if (digit !in '0'..'9' && digit != '<') return false
            val expected = checkDigit(input.substring(0, input.length - 1))
            return expected >= 0 && characterValue(digit) == expected
        }

        /**
         * Finds the line holding the surname among OCR lines: the line whose MRZ form is the MRZ's
         * surname, else the first line that holds none of the labels. Gives the line and its index.
         */
        fun findSurnameInLines(lines: List<String>, mrz: Mrz?, labels: List<String>): Pair<String, Int>? {
            val mrzSurname = mrz?.surname
            if (!mrzSurname.isNullOrEmpty()) {
                lines.forEachIndexed { i, line ->
                    val candidate = line.trim().uppercase()
                    val mrzForm = convertUppercasedStringToMRZString(candidate, standardConversionDictForMRZChars())
                        ?.replace('<', ' ')?.trim()
                    if (!mrzForm.isNullOrEmpty() &&
                        (mrzForm == mrzSurname || (mrz.isNameTruncated && mrzForm.startsWith(mrzSurname)))
                    ) {
                        return Pair(line.trim(), i)
                    }
                }
            }
            lines.forEachIndexed { i, line ->
                val candidate = line.trim()
                if (candidate.isNotEmpty() && labels.none { candidate.uppercase().contains(it) }) {
                    return Pair(candidate, i)
                }
            }
            return null
        }

        /** Uppercase, no spaces, one MRZ line per text line. */
        private fun normalize(text: String): String =
            text.uppercase().lines().map { it.replace(" ", "").trim() }.filter { it.isNotEmpty() }.joinToString("\n")

        /** Surname and given names of a name field ("SURNAME<<GIVEN<NAMES"), '<' as spaces. */
        private fun namesOf(nameField: String): Pair<String, String> {
            val index = nameField.indexOf("<<")
            val surname = if (index >= 0) nameField.substring(0, index) else nameField
            val given = if (index >= 0) nameField.substring(index + 2) else ""
            return Pair(surname.replace('<', ' ').trim(), given.replace('<', ' ').trim())
        }

        /**
         * YYMMDD as a date. Expiry dates lie in this century; a birth year after this year's
         * two digits belongs to the last century.
         */
        private fun dateFromMrzDate(yymmdd: String, isExpiry: Boolean): IdDocumentDate? {
            if (yymmdd.length != 6 || !yymmdd.all { it.isDigit() }) return null
            val yy = yymmdd.substring(0, 2).toInt()
            val thisYear = Calendar.getInstance().get(Calendar.YEAR) % 100
            val century = if (isExpiry || yy <= thisYear) 2000 else 1900
            return IdDocumentDate.of(yymmdd.substring(4, 6), yymmdd.substring(2, 4), (century + yy).toString())
        }
    }
}
