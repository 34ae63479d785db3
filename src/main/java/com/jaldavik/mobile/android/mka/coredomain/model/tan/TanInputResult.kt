/*
 * Lists the possible outcomes of a TAN input step. Only Tan carries data, the entered TAN string.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.tan

sealed class TanInputResult {
    object Cancel : TanInputResult()
    object PushTan2NotSupportedCancellation : TanInputResult()
    object PushTan2Accepted : TanInputResult()
    class Tan(val tan: String) : TanInputResult()
    object Migrated : TanInputResult()
}
