/*
 * Resolves which security method to use. It takes the given methods or the locally stored ones,
 * keeps only supported ones and fails when none remain, then tries automatic selection. If that
 * yields nothing, it emits an event on showSecurityMethodSelectionEventFlow and suspends until
 * onSecurityMethodSelected supplies a choice. The pending deferred is the only state that resolve
 * and that callback share, and any exception inside resolve comes back as a failed Result.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.DoAutomaticSecurityMethodSelectionIfPossible
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.FilterSupportedTanMethodsUseCase

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SecurityMethodSelectionResolver(
    private val securityMethodsRepositoryLocal: SecurityMethodsRepositoryLocal,
    private val getAutomaticSecurityMethodSelectionIfPossible: DoAutomaticSecurityMethodSelectionIfPossible,
    private val filterSupportedTanMethodsUseCase: FilterSupportedTanMethodsUseCase,
) {

    /**
     * Deferred for the manual selection in progress, null until the first manual selection. It is
     * not cleared afterwards, so a late callback does nothing, because completing an already
     * completed deferred has no effect.
     */
    private var selectionCompletable: CompletableDeferred<SecurityMethodSelection>? = null
    private val mutableShowSecurityMethodSelectionEventFlow =
        MutableSharedFlow<SecurityMethodSelectionArgs>()
    val showSecurityMethodSelectionEventFlow: Flow<SecurityMethodSelectionArgs>
        get() = mutableShowSecurityMethodSelectionEventFlow

    fun onSecurityMethodSelected(selection: SecurityMethodSelection) {
        // Does nothing when no manual selection has been requested.
        selectionCompletable?.complete(selection)
    }

    /**
     * Resolves a security method selection.
     * @param securityMethods if not null or empty, the security methods to select from.
     * Otherwise, the security methods will be taken from the local repository.
     * @param isLogin forwarded to [SecurityMethodSelectionArgs.isLogin]
     * @return a [SecurityMethodSelection] in case of success.
     */
    suspend fun resolve(
        securityMethods: List<SecurityMethod>? = null,
        isLogin: Boolean = false,
    ): Result<SecurityMethodSelection> = runCatching {
        // A still pending earlier call is failed, so its await throws and that caller gets a
        // failed Result.
        selectionCompletable?.completeExceptionally(
            IllegalStateException("Should not be started multiple times")
        )
        // An empty list counts as null, so emptyList() falls back to the repository.
        val fromSecurityMethodMessage = securityMethods?.takeIf { it.isNotEmpty() }
        val securityMethodsFromRepository = fromSecurityMethodMessage
            ?: securityMethodsRepositoryLocal.get()
        val supportedSecurityMethods = filterSupportedTanMethodsUseCase
            .execute(securityMethodsFromRepository)
            .enforceNonEmptySecurityMethods()
        // A non-null automatic choice is returned directly and no event is emitted.
        val resolvedSecurityMethods = getAutomaticSecurityMethodSelectionIfPossible.execute(
            supportedSecurityMethods
        ) ?: run {
            // cannot auto select, need manual selection
            val securityMethodCompletable = CompletableDeferred<SecurityMethodSelection>()
                .also { selectionCompletable = it }

            // The flow has no replay, so without an active collector the event is lost and the
            // await below keeps waiting.
            mutableShowSecurityMethodSelectionEventFlow.emit(
                SecurityMethodSelectionArgs(
                    securityMethods = supportedSecurityMethods,
                    isBranding = true,
                    isLogin = isLogin,
                    isNextButtonActive = true,
                )
            )
            // Suspends until onSecurityMethodSelected completes the deferred, or a newer resolve
            // call fails it.
            securityMethodCompletable.await()
        }

        resolvedSecurityMethods
    }

    private fun List<SecurityMethod>.enforceNonEmptySecurityMethods(): List<SecurityMethod> {
        if (isEmpty()) {
            throw MkaError.NoSecurityMethods
        }

        return this
    }

    data class SecurityMethodSelectionArgs(
        val securityMethods: List<SecurityMethod>,
        val isBranding: Boolean,
        val isLogin: Boolean,
        val isNextButtonActive: Boolean,
    )
}
