package com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets

/**
 * The widgets a user can place on the home page; stored by name. NO_WIDGETS marks that none are
 * shown and is never a row of its own.
 */
enum class CustomizableWidgets {
    RECENT_TURNOVERS,
    FIND_STORES_AND_ATM,
    NO_WIDGETS,
}
