/*
 * Exposes the current moment four ways: zoned date-time, instant, local date-time and local date.
 */
package com.jaldavik.mobile.android.core.types

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

interface SFClock {
	val zonedNow: ZonedDateTime
	val instant: Instant
	val now: LocalDateTime
	val today: LocalDate
}
