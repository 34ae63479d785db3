/*
 * Describes a category with optional start and end timestamps. displayName uses the description
 * when it is set and otherwise falls back to the name.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import org.threeten.bp.LocalDateTime

data class TurnoverCategory(
    val id: Int,
    val name: String,
    val description: String? = null,
    val startTimestamp: LocalDateTime? = null,
    val endTimestamp: LocalDateTime? = null
) {

    val displayName: String = description ?: name

}
