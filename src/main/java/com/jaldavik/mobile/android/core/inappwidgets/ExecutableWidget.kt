/*
 * Single-method contract that lets one widget or a whole container run alike.
 */
package com.jaldavik.mobile.android.core.inappwidgets

interface ExecutableWidget {
    fun execute()
}
