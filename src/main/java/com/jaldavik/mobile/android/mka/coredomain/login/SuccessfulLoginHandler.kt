/*
 * Declares one suspending action, callable as handler() through its invoke operator.
 */
package com.jaldavik.mobile.android.mka.coredomain.login

interface SuccessfulLoginHandler {

    suspend operator fun invoke()

}
