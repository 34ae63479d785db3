/*
 * Keeps HBCI in step with the locally stored security method selection. init() collects the
 * repository flow on an IO scope and passes each changed, non-null selection to the sync use case.
 */
package com.jaldavik.mobile.android.hybridbanking.tan

import com.jaldavik.mobile.android.hybridbanking.tan.choose.SyncSecurityMethodSelectionToHbciUseCase
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SecurityMethodSelectionObserver(
    private val securityMethodSelectionRepositoryLocal: SecurityMethodSelectionRepositoryLocal,
    private val syncSecurityMethodSelectionToHbciUseCase: SyncSecurityMethodSelectionToHbciUseCase
) {

    private val scope = CoroutineScope(Dispatchers.IO)
    private var job: Job? = null

    fun init() {
        // Cancelling the previous collector means repeated init() calls never leave two collectors
        // syncing at once.
        job?.cancel()
        job = securityMethodSelectionRepositoryLocal.observe()
            .distinctUntilChanged()
            .onEach {
                // Deduplication runs before the null check, so the sequence A, A, null, A syncs A
                // twice: A, then A after the null.
                if (it != null) {
                    syncSecurityMethodSelectionToHbciUseCase.execute(it)
                }
            }
            .launchIn(scope)
    }
}
