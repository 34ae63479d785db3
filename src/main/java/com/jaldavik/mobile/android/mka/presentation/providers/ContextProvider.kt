/*
 * Exposes an Android Context to code that depends on this interface.
 */
package com.jaldavik.mobile.android.mka.presentation.providers

import android.content.Context

interface ContextProvider {
    val context: Context
}
