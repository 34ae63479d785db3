package com.jaldavik.smob.android.giroexpress.viewmodel

/**
 * Which eID run the scan sheet's abort button cancels: the authentication, the PIN change or the
 * unblocking of the card.
 */
enum class AbortType {
    AUTHENTICATE,
    CHANGE_PIN,
    UNBLOCK_CARD
}
