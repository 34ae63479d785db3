package com.jaldavik.mobile.android.epi.domain.model

/**
 * The app on the device that takes part in EPI: its package name identifies it.
 */
data class App(
    val packageName: String,
    val name: String
)
