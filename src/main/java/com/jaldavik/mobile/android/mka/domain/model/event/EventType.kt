package com.jaldavik.mobile.android.mka.domain.model.event

/**
 * Events the app reports to the server; the name is sent as it stands.
 */
enum class EventType {
    PFM_SETTINGS_UPDATED
}
