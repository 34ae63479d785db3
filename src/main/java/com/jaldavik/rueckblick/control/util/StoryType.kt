/*
 * Story kinds, each with an id string that getLottieBackgroundId matches to choose a background
 * animation.
 */
package com.jaldavik.rueckblick.control.util

enum class StoryType(val id: String) {
    PEERGROUP_VERGLEICH("01_peergroup_vergleich"),
    FINANZTIER("02_finanztier"),
    GELDFLUSS("03_geldfluss"),
    NOTGROSCHEN("04_notgroschen"),
    SINNLOOSE("05_sinnloose"),
    NACHHALTIGKEIT("06_nachhaltigkeit")
}
