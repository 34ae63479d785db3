/*
 * Lets non-suspending code ask collectors of showChangePinEventFlow to show a change-PIN dialog.
 */
package com.jaldavik.mobile.android.mka.coredomain.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking

class LimitedAuthenticationResolver {

    private val mutableChangePinEventFlow = MutableSharedFlow<Unit>()
    val showChangePinEventFlow: Flow<Unit> = mutableChangePinEventFlow

    fun showChangePinDialog() {
        // Blocks the calling thread until emit returns.
        runBlocking {
            mutableChangePinEventFlow.emit(Unit)
        }
    }

}
