/*
 * Contract for a view that is filled by handing it one data value of type T.
 */
package com.jaldavik.mobile.android.core.inappwidgets

internal interface WidgetView<T> {

    fun setViewData(viewData: T)
}
