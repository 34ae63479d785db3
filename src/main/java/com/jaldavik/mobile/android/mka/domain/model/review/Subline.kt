/*
 * Holds a review subline's words in the domain model.
 */
package com.jaldavik.mobile.android.mka.domain.model.review

data class Subline(
    val words: String
)
