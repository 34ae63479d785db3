/*
 * Names decoupled dialog states, each with an integer code; NotInitialized, TransactionCompleted
 * and HBCIError use the negative values -1 to -3.
 */
package com.jaldavik.smob.decoupled

enum class DecoupledState(val hbciCode: Int) {
    NotInitialized(-1),
    ClearancePending(3955),
    ReleasePending(3956),
    WaitingForPushMessage(3957),
    VerfahrenNotSupportedWarning(3958),
    VerfahrenNotSupportedError(9958),
    TransactionCompleted(-2),
    HBCIError(-3),
}
