/*
 * Launches CameraActivity with a PhotoProcessInfo and turns the image bytes it returns into a
 * Bitmap. The string extra keys here must match, character for character, the ones CameraActivity
 * reads and writes.
 */
package de.zalvenex.library.photoframework

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import de.zalvenex.library.photoframework.photocapture.CameraActivity

class DocumentPhotoActivityResultContract:
    ActivityResultContract<PhotoProcessInfo, Bitmap?>() {
    override fun createIntent(context: Context, photoProcessInfo: PhotoProcessInfo): Intent {
        val bundle = bundleOf("Information about what kind of photo user wants to take" to photoProcessInfo)

        return Intent(context, CameraActivity::class.java).apply {
            putExtras(bundle)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Bitmap? {
        // A cancelled or any other non-OK result gives null without reading the extras.
        if (resultCode != Activity.RESULT_OK) return null
        val bitmapBA = intent?.extras?.getByteArray("Result Bitmap, can be null if error occurred")
        // A missing intent, a missing extra or a zero-length array all give null. decodeByteArray
        // also returns null for bytes it cannot decode.
        return if (bitmapBA?.isNotEmpty() == true) {
            BitmapFactory.decodeByteArray(bitmapBA, 0, bitmapBA.size)
        } else null
    }
}
