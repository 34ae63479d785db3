/*
 * Parses, prints and stores three-part version numbers, using ERROR (0.0.0) as the mark for any
 * text that cannot be parsed, so a real 0.0.0 also counts as not valid. Lists are saved as each
 * version's "major.minor.patch" text joined by a record-separator character, and loading drops
 * every entry that parses to ERROR.
 */
package com.jaldavik.mobile.android.core.inappreview.model

data class InAppReviewAppVersion(
    val majorVersion: Int,
    val minorVersion: Int,
    val patchVersion: Int,
) {

    fun isNotValid() = this == ERROR

    override fun toString(): String = "$majorVersion.$minorVersion.$patchVersion"

    companion object {
        private const val ASCII_RECORD_SEPARATOR = '\u001E'

        internal val ERROR = InAppReviewAppVersion(0, 0, 0)

        fun stringToAppVersion(appVersionAsString: String): InAppReviewAppVersion {
            if (appVersionAsString.isEmpty()) return ERROR
            return try {
                // Non-digits are stripped from each part, so "2.10.3-beta" gives 2.10.3, while
                // "1.2" throws on split[2] and "1..3" throws on the empty part, both giving ERROR.
                val split = appVersionAsString.split(".")
                InAppReviewAppVersion(
                    majorVersion = split[0].filter { it.isDigit() }.toInt(),
                    minorVersion = split[1].filter { it.isDigit() }.toInt(),
                    patchVersion = split[2].filter { it.isDigit() }.toInt(),
                )
            } catch (e: Exception) {
                ERROR
            }
        }

        internal fun serializeAppVersions(appVersions: List<InAppReviewAppVersion>) =
            appVersions.joinToString(separator = "$ASCII_RECORD_SEPARATOR")

        /**
         * An empty string splits to one empty entry, which becomes ERROR and is filtered out, so
         * the result is an empty list.
         */
        internal fun deserializeAppVersions(appVersionsAsString: String): List<InAppReviewAppVersion> =
            appVersionsAsString.split("$ASCII_RECORD_SEPARATOR").map { stringToAppVersion(it) }.filter { !it.isNotValid() }
    }
}
