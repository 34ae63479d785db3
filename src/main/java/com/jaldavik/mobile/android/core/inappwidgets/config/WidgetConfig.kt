package com.jaldavik.mobile.android.core.inappwidgets.config

/**
 * Interface to hold the configuration of a specific widget implementation. (Base type)
 */
interface WidgetConfig
