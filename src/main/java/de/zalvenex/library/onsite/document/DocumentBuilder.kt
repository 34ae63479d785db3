package de.zalvenex.library.onsite.document

import de.zalvenex.library.onsite.documents.NotSupportedInThisSessionException

/**
 * Identity document select for configuring the document and opening the camera view.
 */
interface DocumentBuilder {

    /**
     * Creates an empty [IdDocument].
     * The user will be asked to add the required amount of photos.
     *
     * @param groupIdentifier Id of the [DocumentGroupIdentifier] in which the [IdDocument] should be created.
     */
    @Throws(NotSupportedInThisSessionException::class)
    fun createNewDocumentFromGroupIdentifier(groupIdentifier: DocumentGroupIdentifier): IdDocument

    /**
     * Returns allowed [DocumentGroupIdentifier]s for this session.
     * This function should be only used to display available groups in preselection screen.
     */
    fun getAllowedGroupIdentifiers(): List<DocumentGroupIdentifier>

    /**
     * Get all supported document information for a session.
     */
    fun getDocumentInformationForCurrentSession(): List<SupportedDocumentInformation>

    /**
     * Returns information about the provided [DocumentGroupIdentifier], such as its user friendly name.
     */
    fun getGroupInformation(groupIdentifier: DocumentGroupIdentifier): GroupInformation
}
