/*
 * Optional-value wrapper where Some carries a value, which may itself be null, and None carries
 * nothing; one accessor reads it leniently and one strictly.
 */
package com.jaldavik.mobile.android

import java.util.NoSuchElementException
import app.strings.O

sealed class Maybe<T> {

    class Some<T>(val value: T) : Maybe<T>()

    class None<T> : Maybe<T>()

    val getOrNull: T?
        get() = when (this) {
            is Some -> value
            is None -> null
        }

    /**
     * Strict accessor: None always throws NoSuchElementException, so check for Some first where
     * absence is expected.
     */
    val getOrThrow: T
        get() {
            if (this is Some<T>) {
                return value
            } else {
                throw NoSuchElementException(O.a(17157))
            }
        }
}
