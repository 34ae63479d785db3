package com.jaldavik.smob.android.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Runs [action] for each event that was not handled yet and emits its content.
 */
fun <T> Flow<Event<T>>.onEachEvent(action: suspend (T) -> Unit): Flow<T> =
    transform { event ->
        event.contentIfNotHandled?.let { content ->
            action(content)
            // Events that were already handled are dropped without running action.
            emit(content)
        }
    }


/**
 * Event whose content is meant to be handled only once.
 * Reading [contentIfNotHandled] marks the event as handled, so further reads
 * will return a null value.
 */
class Event<out T>(private val content: T) {
    /**
     * This flag never resets, so any later read of the same Event, from any collector, gets null.
     */
    private var handled = false

    /**
     * Gets the content and marks the event as handled,
     * subsequent calls will return `null`
     */
    val contentIfNotHandled get() = if (handled) null else content.also { handled = true }
}
