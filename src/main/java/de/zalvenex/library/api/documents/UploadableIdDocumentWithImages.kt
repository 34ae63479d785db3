/*
 * Exposes the list of images that belong to an uploadable document.
 */
package de.zalvenex.library.api.documents

interface UploadableIdDocumentWithImages {
    val images: List<IdImage>
}
