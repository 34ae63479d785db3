/*
 * Implements SFClock by shifting the system instant by a settable offset and resolving it in the
 * zone the provider returns on every read, so each derived value chains from instant.
 */
package com.jaldavik.mobile.android.core.types

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class SFOffsetClock(
        private val zoneIdProvider: () -> ZoneId
) : SFClock {
	/**
	 * Milliseconds added to system time; for example, 60000 makes every read run one minute ahead.
	 */
	var offset: Long = 0L

	override val instant: Instant
		get() = Instant.now().plusMillis(offset)

	override val zonedNow: ZonedDateTime
		get() = instant.atZone(zoneIdProvider())

	override val now: LocalDateTime
		get() = zonedNow.toLocalDateTime()

	override val today: LocalDate
		get() = now.toLocalDate()
}
