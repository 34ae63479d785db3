package com.jaldavik.mobile.android.core.inappwidgets

/**
 * Defines the behaviour of a widget in a common way throughout the whole app. To function
 * the [Widget] needs a matching [WidgetConstruct] instance injected into its constructor
 * (together with a [WidgetConfig]).
 */
sealed class WidgetConstruct(val type: WidgetType)
