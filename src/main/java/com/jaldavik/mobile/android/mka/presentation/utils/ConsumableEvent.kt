package com.jaldavik.mobile.android.mka.presentation.utils

/**
 * Holds data that can be consumed only once.
 */
class ConsumableEvent<out T>(private val data: T) {
    private var consumed = false

    /**
     * The first call returns the data, every later call returns null.
     */
    fun consume(): T? = if (consumed) null else {
        consumed = true
        data
    }
}
