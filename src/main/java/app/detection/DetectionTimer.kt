package app.detection

import android.os.CountDownTimer
import de.zalvenex.library.photoframework.objectdetection.graphics.GraphicOverlay

/**
 * Corresponds to a timeout property: whenever it finished, a detection was successful, After [DetectionTimer.isComplete]
 * is true, the user should be notified or anything else
 */
class DetectionTimer(view: GraphicOverlay) {
    /**
     * Check if the timer has been started
     */
    var started: Boolean = false

    /**
     * Visual progress of the timer, progress <= 1.0f
     */
    var progress: Float = 0.0f

    /**
     * True if [TIMER_LENGTH_MS] went by and [progress] is 1.0f
     */
    val isComplete: Boolean
        get() = progress == 1.0f

    /**
     * Backing timer, length defined in [TIMER_LENGTH_MS]
     */
    val timer = object : CountDownTimer(TIMER_LENGTH_MS, 20) {
        // Only this sets exactly 1.0f, which isComplete tests by equality.
        override fun onFinish() {
            progress = 1.0f
        }

        override fun onTick(millisUntilFinished: Long) {
            // Fraction of the 2000 ms elapsed, updated every 20 ms: 500 ms left gives 0.75.
            progress = (TIMER_LENGTH_MS - millisUntilFinished).toFloat() / TIMER_LENGTH_MS.toFloat()
            // Redraws the overlay so the progress shown follows each tick.
            view.invalidate()
        }
    }

    /**
     * Reset the time completely
     *
     */
    fun reset() {
        // Cancelling first stops a pending onFinish from setting progress back to 1 after the
        // reset.
        timer.cancel()
        started = false
        progress = 0.0f
    }

    companion object {
        /**
         * Length of the timer in millis
         */
        private const val TIMER_LENGTH_MS = 2_000L
    }


}
