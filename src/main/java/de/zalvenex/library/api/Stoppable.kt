package de.zalvenex.library.api

/**
 * A process the app can end early.
 */
interface Stoppable {
    fun stop()
}
