/*
 * Closed set of four polling outcomes: none, manual or automatic polling that carry the same
 * PollingData, or a PushTan2Error; a sealed class lets a `when` over them be exhaustive.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release

import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error
import com.jaldavik.mobile.android.mka.presentation.tan.TanViewModel

sealed class PollingDataResult {
    object NoPolling : PollingDataResult()
    data class ManualPolling(val data: TanViewModel.PollingData) : PollingDataResult()
    data class AutoPolling(val data: TanViewModel.PollingData) : PollingDataResult()
    data class Error(val error: PushTan2Error) : PollingDataResult()
}
