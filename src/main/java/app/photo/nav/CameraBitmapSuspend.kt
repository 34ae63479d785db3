/*
 * Suspending extension that passes a bitmap to the fragment's onPhotoProcessed.
 */
package app.photo.nav

import android.graphics.Bitmap

import de.zalvenex.library.photoframework.photocapture.fragments.CameraFragment

suspend fun CameraFragment<*>.cameraBitmapSuspend(bitmap: Bitmap) {
    this.onPhotoProcessed(bitmap)
}
