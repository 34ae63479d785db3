/*
 * Exposes a document builder's settings for internal reading: result type, allowed and forbidden
 * document identifiers, requested fields and images, and the hosting Activity.
 */
package de.zalvenex.library.api.documents

import android.app.Activity
import de.zalvenex.library.api.document.FieldId

interface DocumentBuilderWithInternalDetails {

    var eidResultType: String?
    val allowedDocIdentifiers: List<String>
    val forbiddenDocumentIdentifiers: List<String>
    val requestedFields: List<FieldId>
    val requestedImages: List<String>
    val activity: Activity

}
