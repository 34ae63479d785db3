/*
 * Declares storage for a user's PIN, together with a permission flag and the PIN length limits,
 * each keyed by an optional user id. Most methods default userId to null, but getPinAsString
 * requires it to be passed.
 */
package com.jaldavik.smob.android.login

import com.jaldavik.smob.android.model.Benutzer

interface PinProvider {
    fun getPin(userId: Long? = null): CharArray?

    fun savePin(pin: CharArray, storageType: Benutzer.PinType? = null, userId: Long? = null)

    fun getPinAsString(userId: Long?): String?

    fun deletePin(userId: Long? = null)

    fun getPermission(userId: Long? = null): Boolean

    fun setPermission(savePermanently: Boolean, userId: Long? = null)

    fun savePinRules(lengthMin: Int, lengthMax: Int, userId: Long? = null)
}
