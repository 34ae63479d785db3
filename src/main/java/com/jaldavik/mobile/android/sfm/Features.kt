/*
 * Lists the feature flags, each carrying an identifier string equal to its name.
 */
package com.jaldavik.mobile.android.sfm

enum class Features(var identifier: String) {
    GIRO_EXPRESS("GIRO_EXPRESS"),
    NOTEPAD("NOTEPAD"),
    GIRO_EXPRESS_EID("GIRO_EXPRESS_EID"),
    ZVTAGESLIMIT("ZVTAGESLIMIT")
}
