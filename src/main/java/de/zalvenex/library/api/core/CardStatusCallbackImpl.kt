/*
 * Relays each smart card status event to one of the six caller-supplied lambdas, logging the event
 * first. The log level rises with severity: info for found, waiting and lost, warn for wrong or
 * blocked cards, and error for a deactivated card.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.CardStatusCallback
import de.zalvenex.library.api.util.LogUtil
import org.slf4j.Logger

/**
 * Implementation of [CardStatusCallback] which forwards the status of a found smart card to the given callbacks.
 */
class CardStatusCallbackImpl(
    private val cardLostCallback: () -> Unit,
    private val cardFoundCallback: () -> Unit,
    private val wrongCardCallback: () -> Unit,
    private val cardBlockedCallback: () -> Unit,
    private val cardDeactivatedCallback: () -> Unit,
    private val waitingForCardCallback: (() -> Unit)? = null

    ) : CardStatusCallback {

    private val logger: Logger = LogUtil.getLogger(javaClass)

    override fun onCardFound() {
        logger.info("onCardFound")
        cardFoundCallback.invoke()
    }

    override fun onWaitingForCard() {
        logger.info("onWaitingForCard")
        // The waiting callback is optional, so when it is omitted (default null) this event is
        // only logged.
        waitingForCardCallback?.invoke()
    }

    override fun onCardLost() {
        logger.info("onEidCardLost")
        cardLostCallback.invoke()
    }

    override fun onWrongCard() {
        logger.warn("onWrongCard")
        wrongCardCallback.invoke()
    }

    override fun onCardBlocked() {
        logger.warn("onCardBlocked")
        cardBlockedCallback.invoke()
    }

    override fun onCardDeactivated() {
        logger.error("onCardDeactivated")
        cardDeactivatedCallback.invoke()
    }

}
