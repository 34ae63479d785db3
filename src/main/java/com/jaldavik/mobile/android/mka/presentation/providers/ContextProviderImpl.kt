/*
 * Holds the Context given at construction and returns it unchanged.
 */
package com.jaldavik.mobile.android.mka.presentation.providers

import android.content.Context

class ContextProviderImpl(override val context: Context) : ContextProvider
