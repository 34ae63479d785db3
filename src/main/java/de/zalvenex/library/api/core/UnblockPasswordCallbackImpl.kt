/*
 * Drives the card library's unblock flow with the fixed PUK given at construction. A wrong-PUK
 * report and a not-blocked report are each turned into a call to one of two lambdas supplied by
 * the caller.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.PasswordCallback
import de.zalvenex.eid.core.api.callbacks.UnblockCallback
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey
import de.zalvenex.eid.core.support.Consumer

internal class UnblockPasswordCallbackImpl(
        private val puk: PinUnblockingKey,
        private val wrongPukCallback: () -> Unit,
        private val cardNotBlockedCallback: () -> Unit
) : PasswordCallback<PinUnblockingKey>, UnblockCallback {

    override fun onPasswordRequired(passwordCallback: Consumer<PinUnblockingKey>) {
        // Every request is answered with the same puk instance.
        passwordCallback.accept(puk)
    }

    override fun onWrongPassword(triesLeft: PasswordCallback.TriesLeft, passwordCallback: Consumer<PinUnblockingKey>) {
        wrongPukCallback.invoke()
    }

    override fun onNotBlocked() {
        cardNotBlockedCallback.invoke()
    }
}
