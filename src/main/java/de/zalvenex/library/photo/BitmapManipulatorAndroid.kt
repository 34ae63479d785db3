/*
 * Implements BitmapManipulator with Android's own Bitmap calls: filtered scaling through
 * createScaledBitmap, and JPEG encoding into an in-memory byte array. The object holds no state,
 * so one instance serves every caller.
 */
package de.zalvenex.library.photo

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

object BitmapManipulatorAndroid : BitmapManipulator {
	override fun resizeAndKeepScaleRatio(original: Bitmap, width: Int?, height: Int?): Bitmap {
		return when {
			width != null && height != null -> Bitmap.createScaledBitmap(original, width, height, true)
			width != null -> {
				val aspectRatio = original.width.toFloat() / original.height.toFloat()
				// When only the width is given, the height is width divided by width/height. For
				// example, a 2000x1000 source (ratio 2.0) resized to width 512 gets height 256,
				// and the cast truncates any fraction.
				val targetHeight = (width / aspectRatio).toInt()
				Bitmap.createScaledBitmap(original, width, targetHeight, true)
			}
			height != null -> {
				val aspectRatio = original.height.toFloat() / original.width.toFloat()
				val targetWidth = (height / aspectRatio).toInt()
				Bitmap.createScaledBitmap(original, targetWidth, height, true)
			}
			else -> original
		}
	}

	override fun compress(image: Bitmap, jpgQuality: Int): ByteArray {
		val stream = ByteArrayOutputStream()
		image.compress(Bitmap.CompressFormat.JPEG, jpgQuality, stream)

		return stream.toByteArray()
	}
}
