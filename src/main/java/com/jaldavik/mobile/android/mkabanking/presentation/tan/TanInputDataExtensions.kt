/*
 * Classifies TAN input data by matching its tanMethodId against TanTypes, falling back to UNKNOWN,
 * and exposes flags for manual polling, required TAN entry and push variants.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan

import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputData
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanTypes

/**
 * True only when polling values exist and polling is off; null polling values give false.
 */
internal val TanInputData.isManualPolling: Boolean
    get() = this.pollingValues.let { it != null && !it.withPolling }

internal val TanInputData.isTanInputRequired: Boolean
    get() = this.getTanType().isTanInputRequired()

internal val TanInputData.isPushTan: Boolean
    get() = this.getTanType() == TanTypes.PUSH_TAN

internal val TanInputData.isPushTanDecoupled: Boolean
    get() = this.getTanType().let {
        arrayOf(TanTypes.PUSH_TAN_DECOUPLED, TanTypes.PUSH_TAN_ZAS).contains(it)
    }

/**
 * Unmatched method ids map to UNKNOWN, which requires no TAN input and is neither push kind.
 */
private fun TanInputData.getTanType() = TanTypes.values().find { type ->
    type.tanMethodId == this.tanMethodId
} ?: TanTypes.UNKNOWN

private fun TanTypes.isTanInputRequired() = when (this) {
    TanTypes.CHIP_TAN_MANUAL,
    TanTypes.CHIP_TAN_OPTICAL,
    TanTypes.CHIP_TAN_QR,
    TanTypes.SMS_TAN,
    TanTypes.PUSH_TAN -> true
    TanTypes.UNKNOWN,
    TanTypes.PUSH_TAN_DECOUPLED,
    TanTypes.PUSH_TAN_ZAS -> false
}
