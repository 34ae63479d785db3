/*
 * Answers every new-PIN request from the card library with the single PIN passed at construction,
 * so repeated requests all receive the same object.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.NewPinCallback
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber
import de.zalvenex.eid.core.support.Consumer
import de.zalvenex.library.api.util.LogUtil

internal class NewPinCallbackImpl(private val newPinObject: PersonalIdentificationNumber) : NewPinCallback {

    private val logger = LogUtil.getLogger(javaClass)

    override fun onNewPinRequired(pinConsumer: Consumer<PersonalIdentificationNumber>) {
        logger.info("onNewPinRequired, will proceed with new pin")
        pinConsumer.accept(newPinObject)
    }
}
