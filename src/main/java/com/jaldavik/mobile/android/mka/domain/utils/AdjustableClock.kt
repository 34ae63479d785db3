/*
 * Provides an SFClock whose time stays at the constructor value until advanceBy moves it, and
 * derives today, zonedNow and instant from that one stored LocalDateTime.
 */
package com.jaldavik.mobile.android.mka.domain.utils

import com.jaldavik.mobile.android.core.types.SFClock
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.TemporalUnit

class AdjustableClock(now: LocalDateTime) : SFClock {
    private var nowInternal: LocalDateTime = now

    override val now: LocalDateTime get() = nowInternal

    override val today: LocalDate get() = nowInternal.toLocalDate()

    /**
     * Reads the JVM default zone on every access, so instant shifts if that default changes.
     */
    override val zonedNow: ZonedDateTime get() = nowInternal.atZone(ZoneId.of(TimeZone.getDefault().id))

    override val instant: Instant get() = zonedNow.toInstant()

    fun advanceBy(amountToAdd: Long, unit: TemporalUnit) {
        nowInternal = nowInternal.plus(amountToAdd, unit)
    }
}
