package com.jaldavik.mobile.android.appvantage.domain.usecase.login.decoupled

import sf.PushTanChallengeStatus as ChallengeResult

enum class PushTan2ChallengeStateType
{
    SUCCESS,
    RETRY,
    NOT_SUPPORTED,
    ERROR;

    companion object
    {
        // Code 3015 is checked first, so it wins whatever the approval says; all other codes give
        // ERROR.
        fun fromResult(result: ChallengeResult) = when {
            result.rmCode == "3015" -> NOT_SUPPORTED
            result.rmCode == "0000" && result.orderApproved -> SUCCESS
            result.rmCode == "0000" && !result.orderApproved -> RETRY
            else -> ERROR
        }
    }
}
