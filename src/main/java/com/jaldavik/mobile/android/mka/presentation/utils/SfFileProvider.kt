package com.jaldavik.mobile.android.mka.presentation.utils

import android.content.Context
import androidx.core.content.FileProvider

/**
 * Wrapper class for FileProvider to expose helper functions.
 */
object SfFileProvider : FileProvider() {

    private const val FILE_PROVIDER_SUFFIX = ".fileprovider"

    /**
     * The authority is the package name plus ".fileprovider" and must match the manifest's
     * provider entry.
     */
    fun getFileProviderAuthority(ctx: Context): String {
        return ctx.packageName + FILE_PROVIDER_SUFFIX
    }
}
