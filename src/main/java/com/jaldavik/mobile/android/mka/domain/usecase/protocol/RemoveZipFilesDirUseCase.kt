package com.jaldavik.mobile.android.mka.domain.usecase.protocol

import java.io.File

/**
 * Removes the directory the protocol archives are written to, with every archive in it.
 */
class RemoveZipFilesDirUseCase(private val zipFilesDir: File) {

    fun execute(): Boolean = zipFilesDir.deleteRecursively()
}
