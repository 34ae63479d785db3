/*
 * Declares one check, whether a giropay registration exists, for implementers.
 */
package com.jaldavik.mobile.android.base.app

interface BaseGiroPayManager {

    fun hasRegistration(): Boolean

}
