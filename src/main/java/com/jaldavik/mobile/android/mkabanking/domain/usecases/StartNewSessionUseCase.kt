/*
 * Starts a new session on the shared OncePerSession, then refreshes the temporary quicklaunch
 * items: first their visibility, then the items for branding users.
 */
package com.jaldavik.mobile.android.mkabanking.domain.usecases

import com.jaldavik.mobile.android.mkabanking.domain.OncePerSession
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemVisibilityUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase

class StartNewSessionUseCase(
    private val oncePerSession: OncePerSession,
    private val updateTemporaryQuicklaunchItemVisibilityUseCase: UpdateTemporaryQuicklaunchItemVisibilityUseCase,
    private val updateTemporaryQuicklaunchItemsForBrandingUserUseCase: UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase,
) {

    suspend fun execute() {
        // Runs before both quicklaunch updates, and each call is awaited in turn, so the three
        // steps never overlap.
        oncePerSession.newSession()
        updateTemporaryQuicklaunchItemVisibilityUseCase.execute()
        updateTemporaryQuicklaunchItemsForBrandingUserUseCase.execute()
    }
}
