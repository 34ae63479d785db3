/*
 * Builds identity documents for a session from its configured lists. A mapper turns the allowed
 * and forbidden document identifiers into the allowed groups and the supported documents. A
 * requested group becomes a concrete document only after it passes the allowed-groups check.
 * Requested fields, the user-entry mode and the allowed images are handed to the created document,
 * with the mode reduced to a flag for free documents.
 */
package de.zalvenex.library.onsite.documents

import android.app.Activity

import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.network.UserInputFeatureMode
import de.zalvenex.library.onsite.document.DocumentBuilder
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier
import de.zalvenex.library.onsite.document.DocumentPage
import de.zalvenex.library.onsite.document.GroupInformation
import de.zalvenex.library.onsite.document.IdDocument
import de.zalvenex.library.onsite.document.SupportedDocumentInformation
import de.zalvenex.library.onsite.documents.ocr.GroupInformationImpl

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

internal class DocumentBuilderImpl(
    private val allowedDocIdentifiers: List<String>,
    private val forbiddenDocIdentifiers: List<String>,
    private val requestedFields: List<String>,
    private val userEntryAllowed: UserInputFeatureMode,
    private val allowedImages: List<String>
) : DocumentBuilder {

    /**
     * Resolved from the global Kodein container on first use, and read only when group information
     * needs the activity's resources.
     */
    private val activity: Activity by (GlobalKodein.kodein as KodeinAware).instance<Activity>()

    /**
     * Built once per builder from both identifier lists; the group and supported-document queries
     * below both read from it.
     */
    private val allowedDocumentsInCurrentSessionMapper =
        AllowedDocumentsInCurrentSessionMapper(
            allowedDocIdentifiers,
            forbiddenDocIdentifiers
        )

    override fun getAllowedGroupIdentifiers(): List<DocumentGroupIdentifier> {
        val allowedGroupIdentifiersForDocIdentifiers =
            allowedDocumentsInCurrentSessionMapper.getAllowedGroupIdentifiersForDocIdentifiers()

        // toMutableList makes a new list, so removing the free group below leaves the mapper's
        // result untouched.
        val allGroups = allowedGroupIdentifiersForDocIdentifiers.toMutableList()
        if (allGroups.contains(DocumentGroupIdentifier.FREE_DOC_GROUP)) {
            // Free documents are only offered if at least one optional image page is allowed
            val image = DocumentPage.OPTIONAL1.name.dropLast(1)
            val imageAllowed = allowedImages.firstOrNull { it.contains(image, true) }
            if (imageAllowed == null) {
                allGroups.remove(DocumentGroupIdentifier.FREE_DOC_GROUP)
            }
            return allGroups
        }
        return allGroups
    }

    override fun getGroupInformation(groupIdentifier: DocumentGroupIdentifier): GroupInformation {
        return GroupInformationImpl.getGroupInformation(activity.resources, groupIdentifier)
    }

    override fun getDocumentInformationForCurrentSession(): List<SupportedDocumentInformation> {
        return allowedDocumentsInCurrentSessionMapper.getSupportedDocumentsList()
    }

    @Throws(NotSupportedInThisSessionException::class)
    override fun createNewDocumentFromGroupIdentifier(groupIdentifier: DocumentGroupIdentifier): IdDocument {
        // The allowed groups are recomputed on each call, so the image-based removal of the free
        // group also blocks creating a free document.
        if (!getAllowedGroupIdentifiers().contains(groupIdentifier)) {
            throw NotSupportedInThisSessionException("Group identifier $groupIdentifier not supported in this session. Use one of these: ${getAllowedGroupIdentifiers()}")
        }

        // This when is an expression without an else branch, so each new group identifier needs
        // its own case here.
        return when (groupIdentifier) {
            DocumentGroupIdentifier.TD1_GROUP -> IdDocumentImplWithOcr.createTd1Document(
                allowedDocIdentifiers,
                requestedFields, userEntryAllowed, allowedImages
            )
            DocumentGroupIdentifier.TD3_GROUP -> IdDocumentImplWithOcr.createTd3Document(
                allowedDocIdentifiers,
                requestedFields, userEntryAllowed, allowedImages
            )
            DocumentGroupIdentifier.UB_D_2021 -> IdDocumentImplWithOcr.createGermanUnionCitizensDocument(
                allowedDocIdentifiers,
                requestedFields, userEntryAllowed, allowedImages
            )
            // Unlike the other groups, the free document gets no allowed identifier list and
            // receives user entry as a Boolean.
            DocumentGroupIdentifier.FREE_DOC_GROUP -> FreeDocument(
                requestedFields,
                isUserEntryAllowedForFreeDocs(),
                allowedImages
            )
            DocumentGroupIdentifier.DRIVER_LICENSE_CARD_GROUP -> IdDocumentImplWithOcr.createDriversLicenseDocument(
                allowedDocIdentifiers,
                requestedFields, userEntryAllowed, allowedImages
            )
        }
    }

    private fun isUserEntryAllowedForFreeDocs(): Boolean {
        // Only AllowedForAllDocuments and the partially forbidden mode can enable user entry; any
        // other mode yields false. In the partial mode, free documents lose user entry when the
        // forbidden list holds UNKNOWN_FREE_DOC.
        return when (userEntryAllowed) {
            is UserInputFeatureMode.AllowedForAllDocuments -> true
            is UserInputFeatureMode.AllowedButForbiddenForSomeDocuments -> {
                !userEntryAllowed.disableUserEntryForDocuments
                    .contains("UNKNOWN_FREE_DOC")
            }
            else -> false
        }
    }

}
