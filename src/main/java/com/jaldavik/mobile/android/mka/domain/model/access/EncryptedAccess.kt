/*
 * Pairs an encrypted byte payload with its matching iv byte array.
 */
package com.jaldavik.mobile.android.mka.domain.model.access

class EncryptedAccess(
    val data: ByteArray,
    val iv: ByteArray
)
