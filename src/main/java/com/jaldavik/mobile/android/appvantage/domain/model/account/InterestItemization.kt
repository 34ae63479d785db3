/*
 * Enumerates interest itemization schemes, with UNKNOWN as a catch-all constant.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.account

enum class InterestItemization {
    GRADUALLY,
    SIMPLE,
    STEPPED,
    UNKNOWN;

    companion object {

    }
}
