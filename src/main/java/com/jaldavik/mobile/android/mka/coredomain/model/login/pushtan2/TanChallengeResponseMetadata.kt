/*
 * Holds a required authentication status plus an optional decoupled push-TAN status and an
 * optional payload; both optional fields default to null.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2

import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.decoupled.DecoupledPushTanChallengeStatus
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.zas.ZasPayload

data class TanChallengeResponseMetadata(
        val pushTanChallengeStatus: DecoupledPushTanChallengeStatus? = null,
        val zasPayload: ZasPayload? = null,
        val authenticationStatus: String,
)
