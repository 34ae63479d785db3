/*
 * Connects the card library's password and CAN requests with values the app may supply later. When
 * a request arrives and the matching value is already stored, it is answered at once. Otherwise
 * the consumer is parked in a field, and the shared callback is told which secret is missing or
 * wrong. setPasswordAndProceedIfPossible stores the password, answers a parked password consumer,
 * and then retries a parked CAN request through onCanRequired, so can should be assigned before
 * that call.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback
import de.zalvenex.eid.core.api.callbacks.PasswordCallback
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.eid.core.api.passwords.Password
import de.zalvenex.eid.core.support.Consumer
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.SharedPasswordHandlingCallback
import de.zalvenex.library.api.util.LogUtil

class ExtendedPasswordCallbackImpl<P : Password> : ExtendedPasswordCallback<P> {

    private val logger = LogUtil.getLogger(javaClass)
    /**
     * Read only by onCanRequired. It is never cleared here, so once set it answers every later CAN
     * request.
     */
    var can: CardAccessNumber? = null
    /**
     * Only setPasswordAndProceedIfPossible changes it. The value stays after use, so each later
     * onPasswordRequired is answered from it.
     */
    var password: P? = null
        private set
    /**
     * Holds at most one consumer, so a newer unanswered request replaces an older one.
     */
    private var consumerWaitingForPassword: Consumer<P>? = null
    /**
     * Filled by onCanRequired when no CAN is stored, and by onCanWrong; emptied and retried by
     * setPasswordAndProceedIfPossible.
     */
    internal var consumerWaitingForCorrectCanForIdent: Consumer<CardAccessNumber>? = null
    var passwordHandlingCallback: SharedPasswordHandlingCallback? = null
    /**
     * Invoked only for TriesLeft.UNLIMITED in onWrongPassword, instead of
     * passwordHandlingCallback.
     */
    var onsiteCanWrongCallback: (() -> Unit)? = null

    override fun onPasswordRequired(passwordCallback: Consumer<P>) {
        // Copied to a local so the null check smart-casts the mutable property.
        val password = this.password
        if (password != null) {
            logger.info("Password is required and is known, will proceed")
            passwordCallback.accept(password)
        } else {
            this.consumerWaitingForPassword = passwordCallback
            logger.info("Password is required but not yet known, will not proceed")
        }
    }

    override fun onWrongPassword(triesLeft: PasswordCallback.TriesLeft, passwordCallback: Consumer<P>) {
        // The retry consumer is parked rather than answered from the stored password, so it waits
        // for the next setPasswordAndProceedIfPossible.
        consumerWaitingForPassword = passwordCallback
        // Any other TriesLeft value only parks the consumer and notifies no one.
        when (triesLeft) {
            PasswordCallback.TriesLeft.ONE -> {
                logger.warn("$triesLeft try left.")
                passwordHandlingCallback?.onSecretWrong(SecretWrong.PIN_WRONG_ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED)
            }
            PasswordCallback.TriesLeft.TWO -> {
                logger.warn("$triesLeft try left. Pin process to be called again.")
                passwordHandlingCallback?.onSecretWrong(SecretWrong.PIN_WRONG_TWO_PIN_TRIES_LEFT_PIN_REQUIRED)
            }
            PasswordCallback.TriesLeft.UNLIMITED -> {
                logger.warn("Unlimited tries left for CAN as password")
                onsiteCanWrongCallback?.invoke()
            }
            else -> Unit
        }
    }

    override fun onCanRequired(canCallback: Consumer<CardAccessNumber>) {
        val can = this.can
        if (can != null) {
            logger.info("CAN was requested and is known, will proceed")
            canCallback.accept(can)
        } else {
            consumerWaitingForCorrectCanForIdent = canCallback
            logger.info("CAN is required by card, but was not set before.")
            // A missing CAN is reported as a failed check, while onCanWrong reports it as a wrong
            // secret.
            passwordHandlingCallback?.onEidCardCheckFailed(CheckFailedReason.ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED)
        }
    }

    override fun onCanWrong(canCallback: Consumer<CardAccessNumber>) {
        logger.warn("Incorrect CAN determined, will request correct CAN")
        consumerWaitingForCorrectCanForIdent = canCallback
        passwordHandlingCallback?.onSecretWrong(SecretWrong.CAN_WRONG_CAN_PIN_REQUIRED)
    }

    /**
     * Sets the [password] for the password callback and immediately proceeds
     * with sending the password to the card in case this method is called
     * async to the authentication process.
     */
    fun setPasswordAndProceedIfPossible(password: P) {
        this.password = password
        // The waiting password consumer is answered first, and only then is a pending CAN request
        // retried. It is cleared before it runs because a wrong password parks the retry consumer
        // during accept.
        consumerWaitingForPassword?.let {
            consumerWaitingForPassword = null
            it.accept(password)
        }
        consumerWaitingForCorrectCanForIdent?.let {
            consumerWaitingForCorrectCanForIdent = null
            // If can is still null here, onCanRequired parks the consumer again and reports
            // ONE_PIN_TRY_LEFT_CAN_PIN_REQUIRED once more.
            onCanRequired(it)
        }
    }

}
