package com.jaldavik.mobile.android.core.vka.implementation

/**
 * Datenverpackung für Multikanal-Anfragedaten.
 */
internal data class MultikanalRequestContent(
    val autoEingabeKz: String = "J",
    val ereignisId: String,
    val kundeId: String,
    val kundeTyp: String,
    val reaktionSchl: String,
    val reakBmkg: String,
)
