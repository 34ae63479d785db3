@file:JvmName("FieldProviderKt")

package de.zalvenex.library.onsite.documents

import de.zalvenex.iddocument.IdDocumentIdentifiable
import de.zalvenex.library.api.document.FieldId

private val listOfFieldIdsToNotOcr = listOf(
    FieldId.SURNAME,
    FieldId.GIVEN_NAMES,
    FieldId.DATE_OF_EXPIRY,
    FieldId.DATE_OF_BIRTH,
    FieldId.PLACE_OF_BIRTH,
    FieldId.NATIONALITY,
    FieldId.NATIONALITY_CODE,
    FieldId.BIRTH_NAME,
    FieldId.ADDRESS
)

/**
 * Some fields will be received via eID; if the document supports the eID core process, these are removed,
 * such that only the other fields will be asked.
 */
fun MutableCollection<FieldId>.removeFieldsThatWillBeReadViaNfc(idDoc: IdDocumentIdentifiable) {
    if (idDoc.isEidCoreProcessSupported) {
        listOfFieldIdsToNotOcr.forEach { this.remove(it) }
    }
}
