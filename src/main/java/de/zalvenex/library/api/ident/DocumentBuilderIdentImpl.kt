/*
 * One constructor-backed class implements both the public DocumentBuilder and the internal-details
 * interface. The same object can therefore be handed out publicly and read internally. Only
 * eidResultType can change after construction.
 */
package de.zalvenex.library.api.ident

import android.app.Activity
import de.zalvenex.library.api.authentication.document.DocumentBuilder
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.documents.DocumentBuilderWithInternalDetails

internal class DocumentBuilderIdentImpl(
    override var eidResultType: String?,
    override val allowedDocIdentifiers: List<String>,
    override val forbiddenDocumentIdentifiers: List<String>,
    override val requestedFields: List<FieldId>,
    override val requestedImages: List<String>,
    override val activity: Activity
) : DocumentBuilder, DocumentBuilderWithInternalDetails
