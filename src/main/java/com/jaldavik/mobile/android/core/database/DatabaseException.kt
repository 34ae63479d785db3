/*
 * Database failure exception whose message and cause both default to null.
 */
package com.jaldavik.mobile.android.core.database

class DatabaseException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
