package com.jaldavik.mobile.android.nbfutilities.extensions

import kotlin.math.min

/**
 * Returns a view of the portion of this list between the specified [fromIndex] (inclusive) and the end.
 * Indices are zero-based.
 *
 * @param fromIndex the start of the range (inclusive)
 * @return a view of the subrange of this list.
 * @see [slice]
 */
fun <T> List<T>.subList(fromIndex: Int): List<T> = subList(fromIndex = fromIndex, toIndex = size)

/**
 * Force the [fromIndex] into the valid bounds of the list to prevent an exception as a result of being out of bounds.
 *
 * @param fromIndex the start of the range (inclusive)
 * @return a view of the subrange of this list.
 * @see [subList]
 */
fun <T> List<T>.safeSubList(fromIndex: Int): List<T> = subList(min(fromIndex, size))
