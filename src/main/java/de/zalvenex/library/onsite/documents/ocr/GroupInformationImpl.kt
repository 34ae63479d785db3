/*
 * Builds a GroupInformation whose display name is the localized string resource chosen for a
 * document group.
 */
package de.zalvenex.library.onsite.documents.ocr

import android.content.res.Resources
import de.zalvenex.aal_onsite_impl.R
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier
import de.zalvenex.library.onsite.document.GroupInformation

/**
 * The private constructor makes getGroupInformation the only way to create instances.
 */
internal class GroupInformationImpl private constructor(userFriendlyName: String) : GroupInformation(userFriendlyName) {
    companion object {
        fun getGroupInformation(resources: Resources, documentGroupIdentifier: DocumentGroupIdentifier): GroupInformation {
            val userFriendlyName = resources.getString(
                when (documentGroupIdentifier) {
                    DocumentGroupIdentifier.TD1_GROUP -> R.string.aal_doc_group_td1
                    DocumentGroupIdentifier.TD3_GROUP -> R.string.aal_doc_group_td3
                    DocumentGroupIdentifier.DRIVER_LICENSE_CARD_GROUP -> R.string.aal_doc_group_driver
                    DocumentGroupIdentifier.UB_D_2021 -> R.string.aal_doc_group_german_eu_citizens_card
                    DocumentGroupIdentifier.FREE_DOC_GROUP -> R.string.aal_doc_group_free
                }
            )
            return GroupInformationImpl(userFriendlyName)
        }
    }
}
