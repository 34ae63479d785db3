/*
 * Wraps a subline's words string for Gson persistence and converts it to and from the domain
 * Subline.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Subline

data class SublineEntity(@SerializedName("words") val words: String) {
    constructor(subline: Subline) : this(subline.words)

    fun toDomainModel() = Subline(words)
}
