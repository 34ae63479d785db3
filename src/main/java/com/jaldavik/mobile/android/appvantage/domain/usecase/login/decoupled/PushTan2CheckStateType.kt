package com.jaldavik.mobile.android.appvantage.domain.usecase.login.decoupled

/**
 * PushTan2 States
 *  - [PENDING]: Push TAN hasn't been resolved
 *  - [RESOLVED]: Push TAN was resolved
 *  - [OUTDATED]: Push TAN is no longer valid
 *  - [INVALID]: Push TAn is invalid
 *
 */
enum class PushTan2CheckStateType
{
    // Declaration order fixes each ordinal, so reordering changes ordinal-based comparisons.
    PENDING, RESOLVED, OUTDATED, INVALID
}
