/*
 * Provides a String extension that removes characters not in VALID_CHARACTERS and only then cuts
 * the result to 70 characters, so removed characters never count toward the limit.
 */
@file:JvmName("ReceiverValidatorKt")

package com.jaldavik.smob.android.transfer

fun String.stripToValidReceiver() = filter { ReceiverValidator.VALID_CHARACTERS.contains(it) }.let { it.substring(0, minOf(ReceiverValidator.BENEFICIARY_MAX_LENGTH, it.length)) }
