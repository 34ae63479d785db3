/*
 * Singleton FileProvider whose helper builds an authority from the package name, so package a.b
 * yields a.b.fileprovider.
 */
package com.jaldavik.mobile.android.appvantage.presentation.utils

import android.content.Context

import androidx.core.content.FileProvider

object SfFileProvider : FileProvider() {
    fun getAuthority(context: Context): String = "${context.packageName}.fileprovider"
}
