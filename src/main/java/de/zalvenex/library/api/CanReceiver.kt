package de.zalvenex.library.api

/**
 * Takes the card access number the user entered when the card asks for it.
 */
interface CanReceiver {
    fun setCan(can: Can)
}
