/*
 * Reports whether the app currently holds a valid MKA session.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive

interface SessionValidityRepository {
    fun hasValidMkaSession(): Boolean
}
