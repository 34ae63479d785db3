package com.jaldavik.mobile.android.nbfutilities.extensions

/**
 * Returns 0 when no digits remain or the number overflows a Long.
 */
fun String.toCleanedLong(): Long = filter { it.isDigit() }.toLongOrNull() ?: 0L

fun String.toFormattedIban(): String {
    // Splits the string into space-separated groups of four characters.
    return chunked(IBAN_CHUNK_SIZE).joinToString(" ")
}

private const val IBAN_CHUNK_SIZE = 4
