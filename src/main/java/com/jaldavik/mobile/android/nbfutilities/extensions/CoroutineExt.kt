package com.jaldavik.mobile.android.nbfutilities.extensions

import kotlinx.coroutines.delay
import org.threeten.bp.Duration

/**
 * Guarantee that the block runs no faster than [minBlockDuration].
 * Can be used for tasks that are very fast and would otherwise flicker the UI (e.g. a progress indicator).
 */
suspend inline fun withMinDuration(minBlockDuration: Duration, block: () -> Unit) {
    val start = System.currentTimeMillis()
    // If block throws, the exception propagates and no delay happens.
    block()
    val duration = System.currentTimeMillis() - start
    // With a 1000 ms minimum, a 300 ms block waits 700 ms more. A block longer than the minimum
    // adds no delay.
    val missingTimeToFill = minBlockDuration.toMillis() - duration
    if (missingTimeToFill > 0) {
        delay(missingTimeToFill)
    }
}

/**
 * Guarantee that the block runs no faster than the default duration.
 * Can be used for tasks that are very fast and would otherwise flicker the UI (e.g. a progress indicator).
 */
suspend inline fun withDefaultMinDuration(block: () -> Unit) =
    withMinDuration(minBlockDuration = Duration.ofMillis(1_000), block = block)
