/*
 * Models a temporary quick-launch item that starts highlighted with no first appearance; start
 * stamps that time once, and isActive needs a HIGHLIGHT or VISIBLE state inside a window lasting a
 * duration, five days by default, after the stamp.
 */
package com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch

import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem.State.HIGHLIGHT
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem.State.VISIBLE
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

data class TemporaryQuicklaunchItem(
    val id: Id,
    val state: State,
    val firstAppearanceAt: LocalDateTime?,
) {

    fun isActive(
        dateTime: LocalDateTime,
        duration: Duration = DEFAULT_ACTIVE_DURATION,
    ) =
        (state == HIGHLIGHT || state == VISIBLE)
                && !isExpired(dateTime, duration)

    fun isExpired(
        dateTime: LocalDateTime,
        duration: Duration = DEFAULT_ACTIVE_DURATION
    ): Boolean {
        // An item that was never started has no deadline, so it is not expired.
        val firstAppearanceAt = firstAppearanceAt ?: return false

        // Example: stamped on day 1 at 10:00 with five days, it expires only after day 6 at 10:00,
        // since isBefore is false at that exact instant.
        return firstAppearanceAt
            .plus(duration)
            .isBefore(dateTime)
    }

    /**
     * Later calls keep the first stamp, so calling start again never extends the window.
     */
    fun start(dateTime: LocalDateTime) = if (firstAppearanceAt != null) this else copy(
        firstAppearanceAt = dateTime,
    )

    data class Id(val type: TemporaryQuicklaunchItemType, val contentHash: String)

    enum class State {
        HIGHLIGHT,
        VISIBLE,
        NOT_VISIBLE;

        companion object {
            fun safeValueOf(value: String?) = value?.let {
                try {
                    valueOf(it)
                } catch (exception: Exception) {
                    null
                }
            }
        }
    }

    companion object {

        val DEFAULT_ACTIVE_DURATION = Duration.ofDays(5L)

        fun create(id: Id) = TemporaryQuicklaunchItem(
            id = id,
            state = HIGHLIGHT,
            firstAppearanceAt = null,
        )
    }
}
