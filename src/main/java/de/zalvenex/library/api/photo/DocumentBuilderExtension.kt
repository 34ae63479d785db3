/*
 * Turns a DocumentBuilder into a photo IdDocument, throwing NullPointerException when none is
 * returned.
 */
package de.zalvenex.library.api.photo

import de.zalvenex.library.api.authentication.document.DocumentBuilder
import de.zalvenex.library.identphoto.IdDocumentIdentPhoto

fun DocumentBuilder.createNewDocument(): IdDocument {
    return IdDocumentIdentPhoto.withDocumentBuilderIfValidConfig(this)!!
}
