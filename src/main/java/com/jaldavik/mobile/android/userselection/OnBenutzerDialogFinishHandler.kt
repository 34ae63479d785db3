package com.jaldavik.mobile.android.userselection

import com.jaldavik.smob.android.model.Benutzer

/**
 * Receives the tapped user; the sheet dismisses itself right after this call returns.
 */
interface OnBenutzerDialogFinishHandler {
    /**
     * Will be called when a user has been selected in the bottom sheet
     * ([UserSelectionBottomSheetFragment]), right before it is dismissed.
     *
     * @param user The selected user.
     */
    fun onBenutzerDialogFinish(user: Benutzer)
}
