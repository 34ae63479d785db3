/*
 * Hosts the photo navigation flow. onCreate reads the PhotoProcessInfo extra and passes it as
 * arguments when setting the navigation graph. When the flow delivers image bytes through onImage,
 * they go back to the caller as an OK result and the activity finishes. The extra keys mirror
 * those in DocumentPhotoActivityResultContract.
 */
package de.zalvenex.library.photoframework.photocapture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.camera.BitmapCallback
import app.photo.nav.MandatoryPhotoFragmentArgs
import de.zalvenex.library.photoframework.PhotoProcessInfo
import de.zalvenex.library.photoframework.impl.R

class CameraActivity : AppCompatActivity(R.layout.zalvenex_photo_activity_camera), BitmapCallback {
    private val navController by lazy {
        (this.supportFragmentManager.findFragmentById(R.id.frg_navHost) as NavHostFragment).navController
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this extra, setGraph is never called here, so the flow receives no arguments.
        this.intent.getParcelableExtra<PhotoProcessInfo>("Information about what kind of photo user wants to take")?.let {
                params ->
            val args = MandatoryPhotoFragmentArgs.Builder(params).build().toBundle()
            navController.setGraph(R.navigation.zalvenex_photo_nav_graph, args)
        }
    }

    override fun onImage(bitmapByteArray: ByteArray) {
        val msg = "receiveResultBitmapAsByteArray bitmapByteArray: size=${(bitmapByteArray.size) / 1024}Kb"

        val resultBundle = Bundle()
        resultBundle.putByteArray(
            "Result Bitmap, can be null if error occurred",
            bitmapByteArray
        )

        val result =
            Intent().apply { putExtras(resultBundle) }
        // The bytes are returned unchanged, and parseResult decodes them into a Bitmap.
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
