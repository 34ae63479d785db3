/*
 * Both helpers turn a local file into a content URI through FileProvider, using the authority from
 * SfFileProvider. They grant the receiving app read access and launch a system chooser with a
 * localized title. shareFile always sends with the email message MIME type, while createChooser
 * takes the action from the caller and the type from the content resolver.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

class ShareUtils {
    companion object {
        fun shareFile(context: Context, file: File, chooserTitle: Int) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            val fileURI = FileProvider.getUriForFile(context,
                    SfFileProvider.getFileProviderAuthority(context), file)
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
            // Without this flag the chosen app cannot open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = "message/rfc822"
            context.startActivity(Intent.createChooser(shareIntent, context.getString(chooserTitle)))
        }

        fun createChooser(context: Context, file: File, intentAction: String, titleId: Int) {
            val uri = FileProvider.getUriForFile(context,
                SfFileProvider.getFileProviderAuthority(context), file)
            val viewIntent = Intent(intentAction)
            viewIntent.setDataAndType(uri, context.contentResolver.getType(uri))
            viewIntent.putExtra(Intent.EXTRA_STREAM, uri)
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(viewIntent, context.getString(titleId)))
        }
    }
}
