/*
 * Creates JPEG temp files in a given directory, turns decoded bitmaps upright using the EXIF
 * orientation of their source file, and shrinks oversized bitmaps by rewriting them to a new file.
 * resizeBitmap uses createImageFile for its output and deletes the source file before writing. It
 * returns the path the caller should use from then on, which is either the new file or the
 * original path.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class BitmapUtils(private val externalFilesDir: File) {

    /**
     * createTempFile adds generated characters after this millisecond prefix, so two calls within
     * the same millisecond still get distinct names.
     */
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp = "${System.currentTimeMillis()}"
        return File.createTempFile(timeStamp, ".jpg", externalFilesDir)
    }

    /**
     * Returns the same bitmap when the tag is missing or undefined, or holds a flip or transpose
     * value; only the three pure rotations produce a new bitmap.
     */
    fun rotateBitmap(imagePath: String, bitmap: Bitmap): Bitmap {
        val exifInterface = ExifInterface(imagePath)
        return when (
            exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        ) {
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270)
            else -> bitmap
        }
    }

    /**
     * Returns imagePath unchanged when the bitmap is null or both sides are at most MAX_LENGTH.
     * Example: 3000x2000 gives a factor of 2, so the result is 1500x1000. The path changes only if
     * deleting the original file succeeds.
     */
    fun resizeBitmap(imagePath: String, inputBitmap: Bitmap?): String {
        var imagePathResult = imagePath
        inputBitmap?.let { bitmap ->
            if (bitmap.width > MAX_LENGTH || bitmap.height > MAX_LENGTH) {
                var resizeWidth = MAX_LENGTH
                var resizeHeight = MAX_LENGTH

                // Scale the longer side down to MAX_LENGTH and keep the aspect ratio
                if (bitmap.width >= bitmap.height) {
                    val scaleDownFactor = bitmap.width.toFloat() / MAX_LENGTH
                    resizeWidth = MAX_LENGTH
                    // coerceAtLeast(1) keeps a very thin image from scaling to zero height, which
                    // createScaledBitmap rejects.
                    resizeHeight = (bitmap.height / scaleDownFactor).toInt().coerceAtLeast(1)
                } else {
                    val scaleDownFactor = bitmap.height.toFloat() / MAX_LENGTH
                    resizeWidth = (bitmap.width / scaleDownFactor).toInt().coerceAtLeast(1)
                    resizeHeight = MAX_LENGTH
                }

                val resizedBitmap = Bitmap.createScaledBitmap(bitmap, resizeWidth, resizeHeight, true)
                val newFile = createImageFile()
                if (File(imagePathResult).delete()) {
                    val outStream = ByteArrayOutputStream()
                    // JPEG at quality 80 is encoded into memory first, then written to the new
                    // file in a single write.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream)
                    FileOutputStream(newFile).use {
                        it.write(outStream.toByteArray())
                    }

                    imagePathResult = newFile.absolutePath
                }
            }
        }
        return imagePathResult
    }

    private fun rotateImage(source: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        // For 90 and 270 degrees, the returned bitmap has its width and height swapped relative to
        // the source.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    companion object {
        /**
         * Limit in pixels for the longer side.
         */
        private const val MAX_LENGTH = 1500
    }
}
