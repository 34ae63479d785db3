/*
 * Decides whether a signature image should go with an upload, and builds it if so. The public
 * entry first scans the names of the required images for the key. If one matches, it takes the
 * bearer's signature field image from the IdDocument, compresses it through ImageCompressor's
 * signature path and wraps the bytes in an IdImage. The result is null when the list is empty,
 * when no name matches, or when the document has no signature image.
 */
package de.zalvenex.library.photo

import de.zalvenex.iddocument.IdDocument
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.library.api.documents.IdImage

import app.strings.O

internal object DocumentSignatureProcessor {

	// If the BE will ever change the way the key is returned for the signature, this will cause problems
	private const val SIGNATURE_BACKEND_KEY = "signature"


	fun getSignatureImageIfRequestedByBackendAndPresentOnPhotos(
		requiredImagesByBackend: List<String>,
		bitmapManipulator: BitmapManipulator,
		idDocument: IdDocument
	): IdImage? =
		if (isSignaturePhotoAskedByBackend(requiredImagesByBackend)) {
			getCompressedPictureOfTheSignatureIfPresentOnPhotos(idDocument, bitmapManipulator)
		} else {
			null
		}

	private fun isSignaturePhotoAskedByBackend(requiredImagesByBackend: List<String>): Boolean {
		return requiredImagesByBackend.any {
			// Lowercasing makes the check case-insensitive, and contains means any name that
			// merely includes the key, even with a prefix or suffix, counts as a request.
			it.lowercase().contains(SIGNATURE_BACKEND_KEY)
		}
	}

	private fun getCompressedPictureOfTheSignatureIfPresentOnPhotos(
		idDocument: IdDocument,
		bitmapManipulator: BitmapManipulator
	): IdImage? {
		idDocument.imageForFieldName(FieldName.SIGNATURE_OF_BEARER)?.let {
			val image = ImageCompressor.getCompressedImageOfSignature(
				originalImage = it,
				bitmapManipulator = bitmapManipulator
			)

			return IdImage(O.a(5689), image)
		} ?: return null
	}
}
