/*
 * Defines numeric TAN method codes and an enum pairing each TAN type with its code, with UNKNOWN
 * carrying 0.
 */
package com.jaldavik.mobile.android.appvantage.domain.usecase.login.decoupled

const val TAN_METHOD_UNKNOWN = 0
const val TAN_CHIP_TAN_MANUAL = 910
const val TAN_CHIP_TAN_OPTICAL = 911
const val TAN_CHIP_TAN_QR = 913
const val TAN_SMS = 920
const val TAN_PUSH_TAN = 921
const val TAN_PUSH_TAN_DECOUPLED = 922

/**
 * The default of TAN_METHOD_UNKNOWN applies only when an entry gives no code, and every entry here
 * passes one.
 */
enum class TanTypes(val code: Int = TAN_METHOD_UNKNOWN)
{
    CHIP_TAN_MANUAL(TAN_CHIP_TAN_MANUAL),
    CHIP_TAN_OPTICAL(TAN_CHIP_TAN_OPTICAL),
    CHIP_TAN_QR(TAN_CHIP_TAN_QR),
    SMS_TAN(TAN_SMS),
    PUSH_TAN(TAN_PUSH_TAN),
    PUSH_TAN_DECOUPLED(TAN_PUSH_TAN_DECOUPLED),
    UNKNOWN(TAN_METHOD_UNKNOWN);

    companion object
    {
        private val TAN_CODES = values()
    }
}
