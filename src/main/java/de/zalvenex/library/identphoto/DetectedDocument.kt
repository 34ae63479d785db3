/*
 * Holds a detected ID document page together with its ident-photo document type and the captured
 * bitmap.
 */
package de.zalvenex.library.identphoto

import android.graphics.Bitmap

import de.zalvenex.library.api.photo.IdDocumentPage

data class DetectedDocument(
    val page: IdDocumentPage,
    val documentType: IdentPhotoDocType,
    val documentPicture: Bitmap
)
