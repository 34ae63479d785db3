package com.jaldavik.mobile.android.appvantage.domain.model.turnover

/**
 * Describes the source of an turnover.
 *
 */
enum class TurnoverSource {
    /**
     * Adding a value makes every exhaustive `when` over this enum fail to compile until it is
     * handled.
     */
    HBCI,
    PFM
}
