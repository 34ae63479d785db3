/*
 * Document kinds reported through PictureSetCallback.onDocumentDetected.
 */
package de.zalvenex.library.api.photo

enum class DocumentType {
    ID,
    AF,
    AR,
    AS,
    UB
}
