package de.zalvenex.library.photo

import android.graphics.Bitmap

interface BitmapManipulator {
	/**
	 * Resizes the image, while keeping the aspect ratio
	 * If you provide width and height both will be used as they are
	 * If you provide only height -> then the with will be adjusted to maintain aspect ratio
	 * If you provide only width -> then the height will be adjusted to maintain aspect ratio
	 */
	fun resizeAndKeepScaleRatio(original: Bitmap, width: Int? = null, height: Int? = null): Bitmap

	/**
	 * Returns the image JPEG-encoded at jpgQuality, which ImageCompressor steps down from 65
	 * toward 0.
	 */
	fun compress(image: Bitmap, jpgQuality: Int): ByteArray
}
