/*
 * Manages the app-private folder for temporary downloads. getDirectory locates it under filesDir,
 * and deleteTempFiles removes the folder and everything below it.
 */
package com.jaldavik.smob.android

import android.content.Context
import java.io.File
import kotlin.jvm.JvmStatic

object TemporaryDownloads {
    const val DIRECTORY_NAME = "downloads"

    fun getDirectory(context: Context): File {
        return File(context.filesDir, DIRECTORY_NAME)
    }

    /**
     * Delete all downloads in the m-Ka download folder.
     */
    @JvmStatic
    fun deleteTempFiles(context: Context) {
        val dir = getDirectory(context)
        deleteFiles(dir)
    }

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty.
     */
    private fun deleteFiles(file: File) {
        // Any exception stops the deletion of this file or subtree quietly and is not reported to
        // the caller.
        runCatching {
            // listFiles returns null for plain files and for unreadable paths, so those are only
            // deleted.
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    deleteFiles(f)
                }
            }
            file.delete()
        }
    }
}
