/*
 * Turns a Bitmap into JPEG bytes that are bounded in both pixel size and byte size. Both public
 * methods pick a cap for the longer side and downscale through the supplied BitmapManipulator only
 * when the image exceeds it. They then hand the image to createByteArray, which re-encodes at
 * falling quality until the bytes fit a limit. General pages get a cap chosen by document group
 * and page, with a 1 MB limit. Signatures always use the 512 px cap and a 32,768-byte limit.
 */
package de.zalvenex.library.photo

import android.graphics.Bitmap

import de.zalvenex.library.onsite.document.DocumentGroupIdentifier
import de.zalvenex.library.onsite.document.DocumentPage

/**
 * Compresses the provided image, taking into account the document type.
 */
object ImageCompressor {
	/**
	 * Max longer side in px
	 */
	private const val LONGEST_SIDE_ID_DOCUMENT = 512

	/**
	 * Max longer side in px
	 */
	private const val LONGEST_SIDE_OTHER_FORMAT = 1600

	private const val JPG_QUALITY = 65

	private const val SIZE_LIMIT_CUSTOMER_SMARKT_FOR_SIGNATURE_IN_BYTES = 32_768

	private const val ONE_MB_IN_BYTES = 1_048_576

	fun getCompressedImage(
		originalImage: Bitmap,
		docGroup: DocumentGroupIdentifier,
		page: DocumentPage,
		bitmapManipulator: BitmapManipulator
	): ByteArray {
		val originalWidth: Int = originalImage.width
		val originalHeight: Int = originalImage.height
		val isLandscapeFormat = originalWidth > originalHeight

		// This when has no else branch, so every DocumentGroupIdentifier must be listed for the
		// code to compile. Card fronts and backs, and the TD3 personal data page, get 512 px;
		// every other page gets 1600 px.
		val maxSize = when (docGroup) {
			DocumentGroupIdentifier.TD1_GROUP,
			DocumentGroupIdentifier.DRIVER_LICENSE_CARD_GROUP,
			DocumentGroupIdentifier.UB_D_2021 -> when (page) {
				DocumentPage.FRONT,
				DocumentPage.BACK,
				-> LONGEST_SIDE_ID_DOCUMENT
				else -> LONGEST_SIDE_OTHER_FORMAT
			}

			DocumentGroupIdentifier.TD3_GROUP -> when (page) {
				DocumentPage.PERSON_DATA_FRONT -> LONGEST_SIDE_ID_DOCUMENT
				else -> LONGEST_SIDE_OTHER_FORMAT
			}

			DocumentGroupIdentifier.FREE_DOC_GROUP -> LONGEST_SIDE_OTHER_FORMAT
		}

		// The longer side is compared with the cap, and a square image counts as portrait, so its
		// height is checked. For example, a 3000x2000 TD1 front is landscape; since 3000 > 512, it
		// becomes 512x341.
		val needToResizeImage = if (isLandscapeFormat) {
			originalImage.width > maxSize
		} else {
			originalImage.height > maxSize
		}

		if (!needToResizeImage) {
			return createByteArray(originalImage, bitmapManipulator = bitmapManipulator)
		}

		val resizedImage = if (isLandscapeFormat) {
			bitmapManipulator.resizeAndKeepScaleRatio(
				original = originalImage,
				width = maxSize
			)
		} else {
			bitmapManipulator.resizeAndKeepScaleRatio(
				original = originalImage,
				height = maxSize
			)
		}

		// Only the scaled copy is recycled here; the original bitmap stays with the caller.
		return createByteArray(resizedImage, bitmapManipulator = bitmapManipulator).also {
			resizedImage.recycle()
		}
	}

	fun getCompressedImageOfSignature(
		originalImage: Bitmap,
		bitmapManipulator: BitmapManipulator
	): ByteArray {
		val originalWidth: Int = originalImage.width
		val originalHeight: Int = originalImage.height
		val isLandscapeFormat = originalWidth > originalHeight

		// Signatures ignore the document group and always take the ID-document cap.
		val maxSize = LONGEST_SIDE_ID_DOCUMENT

		val needToResizeImage = if (isLandscapeFormat) {
			originalImage.width > maxSize
		} else {
			originalImage.height > maxSize
		}

		if (!needToResizeImage) {
			return createByteArray(
				originalImage,
				bitmapManipulator = bitmapManipulator,
				sizeLimitInBytes = SIZE_LIMIT_CUSTOMER_SMARKT_FOR_SIGNATURE_IN_BYTES
			)
		}

		val resizedImage = if (isLandscapeFormat) {
			bitmapManipulator.resizeAndKeepScaleRatio(
				original = originalImage,
				width = maxSize
			)
		} else {
			bitmapManipulator.resizeAndKeepScaleRatio(
				original = originalImage,
				height = maxSize
			)
		}

		return createByteArray(
			resizedImage,
			bitmapManipulator = bitmapManipulator,
			sizeLimitInBytes = SIZE_LIMIT_CUSTOMER_SMARKT_FOR_SIGNATURE_IN_BYTES
		).also {
			resizedImage.recycle()
		}
	}

	private fun createByteArray(
		bitmap: Bitmap,
		sizeLimitInBytes: Int = ONE_MB_IN_BYTES,
		bitmapManipulator: BitmapManipulator
	): ByteArray {
		var jpgQuality = JPG_QUALITY

		// reduce the quality until the image does not exceed the size limit
		var byteArray: ByteArray
		// Starting at 65, each pass encodes the bitmap and then lowers the quality by one. The
		// loop stops once the bytes fit, or after the pass at quality 0, so at most 66 encodes
		// run. If nothing fits, the quality-0 bytes are returned even though they exceed the
		// limit.
		do {
			byteArray = bitmapManipulator.compress(bitmap, jpgQuality)
			jpgQuality -= 1
		} while (byteArray.size > sizeLimitInBytes && jpgQuality >= 0)

		return byteArray
	}
}
