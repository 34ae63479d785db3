package com.jaldavik.mobile.android.appvantage.domain.model.sfm

// region declaration SfmNavDataType

/**
 * Klasse "SfmNavDataType" (SFMNavData - Typ)
 *
 * Description:
 * Enum zum Typ des SFMNavData.
 * UNKNOWN steht fuer einen fehlenden oder unbekannten Typ.
 *
 */
enum class SfmNavDataType {
    URL, CONTENT, UNKNOWN;

    companion object {
        // Liefert UNKNOWN, wenn der Wert fehlt oder keinem Typ entspricht
        fun parse(value: String?): SfmNavDataType {
            return try {
                // valueOf needs the exact, case-sensitive constant name, so "url" also yields
                // UNKNOWN.
                value?.let { SfmNavDataType.valueOf(it) } ?: UNKNOWN
            } catch (ex: Exception) {
                UNKNOWN
            }
        }
    }
}
// endregion
