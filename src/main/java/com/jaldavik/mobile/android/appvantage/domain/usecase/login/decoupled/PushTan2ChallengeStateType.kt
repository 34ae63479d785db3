package com.jaldavik.mobile.android.appvantage.domain.usecase.login.decoupled

import sf.ChallengeResult

enum class PushTan2ChallengeStateType
{
    SUCCESS,
    RETRY,
    NOT_SUPPORTED,
    ERROR;

    companion object
    {
        // Code 3015 is checked first, so it wins whatever isCompleted says; all other codes give
        // ERROR.
        fun fromResult(result: ChallengeResult) = when {
            result.code == "3015" -> NOT_SUPPORTED
            result.code == "0000" && result.isCompleted() -> SUCCESS
            result.code == "0000" && !result.isCompleted() -> RETRY
            else -> ERROR
        }
    }
}
