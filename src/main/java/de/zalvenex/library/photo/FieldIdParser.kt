/*
 * Provides extension functions that drop the nine IDs in listOfFieldIdsToNotOcr from a collection,
 * or from a map's keys. Both return a new mutable copy and leave the receiver unchanged. The
 * remaining entries keep the receiver's iteration order.
 */
package de.zalvenex.library.photo

import de.zalvenex.library.api.document.FieldId

object FieldIdParser {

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

    fun Collection<FieldId>.filterOutFieldsThatWillBeReadViaNfc(): MutableList<FieldId> {
        return filterNot { listOfFieldIdsToNotOcr.contains(it) }.toMutableList()
    }

    fun <T> Map<FieldId, T>.filterOutFieldsThatWillBeReadViaNfc(): MutableMap<FieldId, T> {
        return filterNot { entry -> listOfFieldIdsToNotOcr.contains(entry.key) }.toMutableMap()
    }

}
