/*
 * Adds photo capture to the authentication IdDocument: it lists the mandatory pages still missing
 * and accepts one bitmap per page, with results reported through PictureSetCallback.
 */
package de.zalvenex.library.api.photo

import android.graphics.Bitmap

import de.zalvenex.library.api.authentication.document.IdDocument as AuthIdDocument

interface IdDocument : AuthIdDocument {
    fun getMissingMandatoryPages(): List<IdDocumentPage>
    fun setPictureForPage(picture: Bitmap, page: IdDocumentPage, pictureSetCallback: PictureSetCallback, tryToMapAsOtherMissingMandatoryPage: Boolean = false)
}
