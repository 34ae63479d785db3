package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.authentication.document.DocumentBuilder

/**
 * Told when the backend asks for photos of a document; the builder makes that document.
 */
interface ImagesRequiredCallback {
    fun onImagesRequired(documentBuilder: DocumentBuilder)
}
