package com.jaldavik.hbci

/**
 enum values to mask customer device id
 */
enum class GvCustomerDeviceId(
    val startCharForCustomerDeviceId: Char,
    val endCharForCustomerDeviceId: Char,
    val startCharPosition: Int
) {
    /**
     * startCharPosition indexes the pieces of the segment split on startChar.
     */
    HISYN('+', '+', 1),
    HNVSK(':', '+', 5),
    HNSHK(':', '+', 5),
    HKIDN('+', '+', 3),
    XKNGR('+', '+', 2)
}
