package com.jaldavik.mobile.android.core.vka.implementation

/**
 * Datenverpackung für Personen-Anfragedaten.
 */
internal data class PersonenRequestContent(
    val mkHnwsAnzgDecr: Int = 1,
    val ereignisId: String,
    val multikanalAuftragsId: String,
)
