/*
 * Kinds of widget; each WidgetConstruct and presentation data item carries one.
 */
package com.jaldavik.mobile.android.core.inappwidgets

enum class WidgetType {
    Consultant,
}
