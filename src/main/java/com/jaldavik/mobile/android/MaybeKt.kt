/*
 * Returns default when the receiver is null, None, or a Some holding null.
 */
@file:JvmName("MaybeKt")

package com.jaldavik.mobile.android

fun <T> Maybe<T>?.getOrDefault(default: T) = this?.getOrNull ?: default
