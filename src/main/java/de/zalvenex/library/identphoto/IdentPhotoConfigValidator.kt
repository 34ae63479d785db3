/*
 * Works out which ident-photo document types a session may use, from string identifiers of allowed
 * and forbidden document types. The identifiers are parsed into IdDocumentType values, and names
 * that match no constant are dropped without error. Each IdentPhotoDocType is then matched by its
 * framework type: allowed ones are kept and forbidden ones removed. getPossibleDoctypes narrows
 * that set further by an optional eID result type. Both Boolean checks only ask whether the
 * resulting list is non-empty.
 */
package de.zalvenex.library.identphoto

import de.zalvenex.iddocument.IdDocumentType

object IdentPhotoConfigValidator {

    /**
     * Checks whether the session config is valid, meaning at least one ident-photo doctype can be used.
     */
    fun isSessionConfigValid(allowedDocIdentifiers: List<String>, forbiddenDocumentIdentifiers: List<String>): Boolean =
        determinePossibleIdentPhotoDoctypesForThisSession(allowedDocIdentifiers, forbiddenDocumentIdentifiers).isNotEmpty()

    /**
     * Returns the ident-photo doctypes whose document type is allowed
     * and not forbidden by the given session config identifiers.
     */
    private fun determinePossibleIdentPhotoDoctypesForThisSession(
        allowedDocIdentifiers: List<String>,
        forbiddenDocumentIdentifiers: List<String>
    ): List<IdentPhotoDocType> {
        val allowedDocTypes = parseDocTypeList(allowedDocIdentifiers).toSet()
        val forbiddenDocTypes = parseDocTypeList(forbiddenDocumentIdentifiers).toSet()
        // Forbidden wins over allowed, so a type named in both lists is dropped; an empty allowed
        // list yields no doctypes at all.
        return IdentPhotoDocType.values()
            .filter { allowedDocTypes.contains(it.idDocFrameworkDocType) }
            .filterNot { forbiddenDocTypes.contains(it.idDocFrameworkDocType) }
    }

    private fun parseDocTypeList(docIdentifiers: List<String>): List<IdDocumentType> =
        docIdentifiers.mapNotNull { it.enumValueOfOrNull<IdDocumentType>() }

    /**
     * Returns null instead of throwing for a name that matches no constant exactly; valueOf is
     * case-sensitive, so "id_d_2010" gives null.
     */
    inline fun <reified T : Enum<T>> String.enumValueOfOrNull(): T? = try {
        java.lang.Enum.valueOf(T::class.java, this)
    } catch (e: IllegalArgumentException) {
        null
    }

    fun isEidDocTypeAllowedForIdentPhoto(
        allowedDocIdentifiers: List<String>,
        forbiddenDocumentIdentifiers: List<String>,
        eidResultType: String?
    ): Boolean =
        getPossibleDoctypes(allowedDocIdentifiers, forbiddenDocumentIdentifiers, eidResultType).isNotEmpty()

    fun getPossibleDoctypes(
        allowedDocIdentifiers: List<String>,
        forbiddenDocumentIdentifiers: List<String>,
        eidResultType: String?
    ): List<IdentPhotoDocType> {
        val possibleIdentPhotoDoctypesForThisSession =
            determinePossibleIdentPhotoDoctypesForThisSession(allowedDocIdentifiers, forbiddenDocumentIdentifiers)
        // A null result type puts no limit on the session list; "TA" keeps every AR, AF and AS
        // entry, while "UB" keeps only UB_D_2021.
        val allowedResultTypes = when (eidResultType) {
            null -> IdentPhotoDocType.values().toList()
            else -> IdentPhotoDocType.values().filter { eidResultType in it.possibleEidResultTypes }
        }
        // intersect keeps the session list's order and drops duplicates before the result is
        // turned back into a list.
        return possibleIdentPhotoDoctypesForThisSession.intersect(allowedResultTypes).toList()
    }
}
