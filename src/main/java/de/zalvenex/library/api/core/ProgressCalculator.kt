/*
 * Turns authentication milestones into a percentage that only rises, and passes each new value to
 * the ProgressReceiver taken from the global Kodein container. start resets the baseline and
 * reports 0, pingingCompleted reports 16, and selected states map to fixed values up to 86. Any
 * value not above the last one reported is dropped.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.AuthenticationCallback
import de.zalvenex.library.api.GlobalKodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

internal class ProgressCalculator : KodeinAware {
    override val kodein by lazy { GlobalKodein.kodein }

    private val progressReceiver: ProgressReceiver by instance()
    /**
     * Starts at -1 so that the 0 reported by start passes the greater-than check.
     */
    private var lastReportedProgress = -1

    fun start() {
        lastReportedProgress = -1
        reportNewProgress(0)
    }

    private fun reportNewProgress(newProgress: Int) {
        // For example, after 55 for CA_COMPLETED, a late PACE_COMPLETED (31) or pingingCompleted
        // (16) is ignored.
        if (newProgress > lastReportedProgress) {
            lastReportedProgress = newProgress
            progressReceiver.onNewProgress(newProgress)
        }
    }

    fun calculateNewProgressBasedOnState(newState: AuthenticationCallback.State) {
        when (newState) {
            AuthenticationCallback.State.PACE_COMPLETED -> reportNewProgress(31)
            AuthenticationCallback.State.TA_COMPLETED -> reportNewProgress(46)
            AuthenticationCallback.State.CA_COMPLETED -> reportNewProgress(55)
            AuthenticationCallback.State.TRANSMITTED -> reportNewProgress(76)
            AuthenticationCallback.State.PAOS_COMPLETED -> reportNewProgress(79)
            AuthenticationCallback.State.REFRESHADDRESS_VALIDATED -> reportNewProgress(86)
            else -> {
            }
        }
    }

    fun pingingCompleted() {
        reportNewProgress(16)
    }

    interface ProgressReceiver {
        fun onNewProgress(newProgress: Int)
    }
}
