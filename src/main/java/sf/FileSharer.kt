package sf

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.jaldavik.mobile.android.base.data.FileProvider
import java.io.File

/** Shares a file by mail through the app's file provider, as the protocol screens send their zip. */
object FileSharer {

    fun shareFile(context: Context, file: File, @StringRes chooserTitle: Int) {
        val uri = androidx.core.content.FileProvider.getUriForFile(context, FileProvider.getFileProviderAuthority(context), file)
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType("message/rfc822")
        context.startActivity(Intent.createChooser(intent, context.getString(chooserTitle)))
    }
}
