/*
 * Failure reasons passed to PictureSetCallback.onError after setting a picture.
 */
package de.zalvenex.library.api.photo

enum class PictureError {
    NOT_DETECTED,
    OCR_NOT_AVAILABLE,
    WRONG_PAGE
}
