/*
 * pushTanChallenge requests a challenge and checkTanStatus queries its status, both using the same
 * orderReference and tanMethodId pair and each returning a Result.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanChallengeResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanStatusResponseMessage

interface PushTan2Repository {
    suspend fun pushTanChallenge(orderReference: String, tanMethodId: String): Result<TanChallengeResponse>

    suspend fun checkTanStatus(orderReference: String, tanMethodId: String): Result<TanStatusResponseMessage>
}
