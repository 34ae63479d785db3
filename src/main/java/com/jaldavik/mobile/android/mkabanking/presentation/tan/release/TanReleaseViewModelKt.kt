/*
 * Maps TAN input data to one of four polling outcomes for the release view model. It checks in
 * this order: a non-decoupled TAN means no polling; a missing order id means an error; a
 * manual-polling flag means a single query at once; server polling values are copied as given;
 * otherwise default automatic polling is used. Every polling outcome builds BrandingPollingData,
 * and they differ only in request count and delays.
 */
@file:JvmName("TanReleaseViewModelKt")

package com.jaldavik.mobile.android.mkabanking.presentation.tan.release

import com.jaldavik.mobile.android.mka.coredomain.model.tan.Tan2PollingValues
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputData
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error
import com.jaldavik.mobile.android.mka.presentation.tan.TanViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.tan.isManualPolling
import com.jaldavik.mobile.android.mkabanking.presentation.tan.isPushTanDecoupled

import app.strings.O

internal fun TanInputData.toPushTanPollingResult(): PollingDataResult {
    // Copying the property into a local value lets Kotlin smart-cast it to non-null in the
    // branches after the null check.
    val orderId = orderId
    val tan2PollingValues = pollingValues
    return when {
        !isPushTanDecoupled -> PollingDataResult.NoPolling
        // Order matters here: a decoupled TAN with a null order id gives an error even when the
        // manual flag is set.
        orderId == null -> PollingDataResult.Error(
            PushTan2Error.MissingData(O.a(10934))
        )

        this.isManualPolling -> {
            PollingDataResult.ManualPolling(data = createManualPollingData(orderId, tanMethodId))
        }

        tan2PollingValues != null -> {
            PollingDataResult.AutoPolling(
                data = tan2PollingValues.toAutoPollingData(orderId, tanMethodId),
            )
        }

        else -> {
            PollingDataResult.AutoPolling(
                data = createDefaultAutoPollingData(orderId, tanMethodId),
            )
        }
    }
}

/**
 * One request with zero delays, so a manual trigger queries once, at once.
 */
private fun createManualPollingData(orderId: String, tanMethodId: Int) = TanViewModel.PollingData.BrandingPollingData(
    orderId = orderId,
    tanMethodId = tanMethodId,
    maxRequests = 1,
    secondsBeforeFirstQuery = 0,
    secondsBeforeNextQuery = 0
)

/**
 * Request count and both delays take the constructor defaults of BrandingPollingData.
 */
private fun createDefaultAutoPollingData(orderId: String, tanMethodId: Int) = TanViewModel.PollingData.BrandingPollingData(
    orderId = orderId,
    tanMethodId = tanMethodId,
)

/**
 * The polling values are taken over as they are.
 */
private fun Tan2PollingValues.toAutoPollingData(orderId: String, tanMethodId: Int) = TanViewModel.PollingData.BrandingPollingData(
    orderId = orderId,
    tanMethodId = tanMethodId,
    maxRequests = this.maxRequests,
    secondsBeforeFirstQuery = this.secondsBeforeFirstQuery,
    secondsBeforeNextQuery = this.secondsBeforeNextQuery
)
