/*
 * Maps a review subline's words, as Gson reads them, onto the domain Subline.
 */
package com.jaldavik.mobile.android.mka.data.model.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Subline

data class SublineDto(
    @SerializedName("words")
    val words: String
) {
    fun toDomainModel(): Subline = Subline(
        words = this.words
    )
}
