/*
 * Turns the one-shot reminder decision into a stream that is computed again whenever SCA expiry,
 * deeplinks, the local contract list or pending registrations signal a change. The emitted values
 * only act as triggers, and each recomputation queries the repositories afresh.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksRefreshNotifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

class ObserveScaOrPendingDeviceRegistrationUseCase(
    private val scaExpirationRefreshNotifier: ScaExpirationRefreshNotifier,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val deeplinksRefreshNotifier: DeeplinksRefreshNotifier,
    private val pendingDeviceRegistrationRepository: PendingDeviceRegistrationRepository,
    private val getScaOrPendingDeviceRegistrationUseCase: GetScaOrPendingDeviceRegistrationUseCase
) {

    /**
     * combine emits only after every source has emitted once, so onStart seeds the deeplink and
     * registration flows. The SCA notifier and the contract list get no seed and must emit before
     * the first result. The final distinctUntilChanged drops a result equal to the previous one.
     */
    fun execute(): Flow<GetScaOrPendingDeviceRegistrationUseCase.Result> =
        combine(
            scaExpirationRefreshNotifier.notifierFlow,
            deeplinksRefreshNotifier.getNotifierFlow().onStart { emit(Unit) },
            contractListRepositoryLocal.observe().distinctUntilChanged(),
            pendingDeviceRegistrationRepository.observe().onStart { emit(emptyMap()) }
        ) { _, _, _, _ ->
            getScaOrPendingDeviceRegistrationUseCase.execute()
        }.distinctUntilChanged()
}
