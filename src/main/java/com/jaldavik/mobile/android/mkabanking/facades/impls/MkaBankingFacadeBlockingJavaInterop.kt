/*
 * Lets blocking callers run suspending use cases: each method wraps one use case's execute call in
 * runBlocking, which holds the calling thread until the coroutine finishes and passes back its
 * result. Calls are grouped under the facade and two inner classes, and the inner classes reach
 * the constructor's use cases through their outer instance. The injected use cases are the only
 * state, and calls need no order.
 */
package com.jaldavik.mobile.android.mkabanking.facades.impls

import com.jaldavik.mobile.android.mkabanking.domain.fingerprints.DeleteFingerprintsForHostUseCase
import com.jaldavik.mobile.android.mkabanking.domain.fingerprints.GetFingerprintsUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.SetTemporaryQuicklaunchItemStateUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemType
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase
import com.jaldavik.mobile.android.mkabanking.domain.usecases.DeleteBrandingDataUseCase
import com.jaldavik.mobile.android.mkabanking.domain.usecases.StartNewSessionUseCase

import kotlinx.coroutines.runBlocking

class MkaBankingFacadeBlockingJavaInterop(
    private val startNewSessionUseCase: StartNewSessionUseCase,
    private val getFingerprintsUseCase: GetFingerprintsUseCase,
    private val deleteFingerprintsForHostUseCase: DeleteFingerprintsForHostUseCase,
    private val updateTemporaryQuicklaunchItemsForBrandingUserUseCase: UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase,
    private val setTemporaryQuicklaunchItemStateUseCase: SetTemporaryQuicklaunchItemStateUseCase,
    private val deleteBrandingDataUseCase: DeleteBrandingDataUseCase
) {
    /**
     * Built once with the facade, so callers reach grouped calls as
     * facade.fingerprints.getFingerprintsUseCase(host).
     */
    val temporaryQuicklaunch = TemporaryQuicklaunch()
    val fingerprints = Fingerprints()

    @Throws(InterruptedException::class)
    fun startNewSessionUseCase(sessionId: String) = runBlocking { startNewSessionUseCase.execute() }

    fun deleteBrandingDataUseCase() = runBlocking { deleteBrandingDataUseCase.execute() }

    inner class TemporaryQuicklaunch {

        @Throws(InterruptedException::class)
        fun setTemporaryQuicklaunchItemStateUseCase(type: TemporaryQuicklaunchItemType, state: TemporaryQuicklaunchItem.State) =
            runBlocking {
                setTemporaryQuicklaunchItemStateUseCase.execute(type, state)
            }
        /**
         * The block body makes this return Unit and drop whatever execute yields, unlike the
         * expression-bodied methods, which return the use case's result.
         */
        fun updateTemporaryQuicklaunchItemsForBrandingUserUseCase() {
            runBlocking {
                updateTemporaryQuicklaunchItemsForBrandingUserUseCase.execute()
            }
        }
    }

    /**
     * Each call holds the calling thread until the lookup or delete for the given host completes.
     */
    inner class Fingerprints {
        @Throws(InterruptedException::class)
        fun getFingerprintsUseCase(host: String) = runBlocking {
            getFingerprintsUseCase.execute(host)
        }

        @Throws(InterruptedException::class)
        fun deleteFingerprintsForHostUseCase(host: String) =
            runBlocking {
                deleteFingerprintsForHostUseCase.execute(host)
            }
    }
}
