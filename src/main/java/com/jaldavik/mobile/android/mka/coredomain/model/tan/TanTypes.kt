/*
 * Links each named TAN method to a numeric method id, with UNKNOWN holding 0.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.tan

enum class TanTypes(val tanMethodId: Int = 0) {
    CHIP_TAN_MANUAL(910),
    CHIP_TAN_OPTICAL(911),
    CHIP_TAN_QR(913),
    SMS_TAN(920),
    PUSH_TAN(921),
    PUSH_TAN_DECOUPLED(922),
    PUSH_TAN_ZAS(923),
    UNKNOWN(0);

    companion object {
        val TAN_CODES: Array<TanTypes> = values()
        /**
         * UNKNOWN is excluded, so containsKnown(0) is false, containsKnown(921) is true, and an
         * unlisted id such as 999 is false.
         */
        fun containsKnown(methodId: Int): Boolean = TAN_CODES.any { it.tanMethodId == methodId && it != UNKNOWN }
    }
}
