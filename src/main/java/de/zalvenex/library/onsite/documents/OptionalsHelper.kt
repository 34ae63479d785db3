/*
 * Hands out and checks the optional document pages a session allows. Raw identifier strings are
 * parsed once into a fixed allowed set and a numerically sorted optional subset. Each method
 * checks pages or picture maps passed in by the caller against these: counting free optional
 * slots, picking the next free one, renumbering a map's optional pictures from 1, and rejecting
 * pages outside the allowed set.
 */
package de.zalvenex.library.onsite.documents

import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.document.DocumentPage
import de.zalvenex.library.onsite.document.page.NoOptionalsLeftException
import de.zalvenex.library.onsite.document.page.PageNotAllowedException
import app.strings.O
import java.util.EnumMap

internal class OptionalsHelper(allowedImageIdentifiersNotParsed: List<String>) {

    /**
     * Strings with no matching DocumentPage constant after upper-casing are logged and dropped, so
     * a list with no valid entries allows nothing.
     */
    private val allowedImageIdentifiers = parseImageIdentifiers(allowedImageIdentifiersNotParsed)
    /**
     * Sorting is by integer, so OPTIONAL10 comes after OPTIONAL9 and the last element holds the
     * highest allowed number.
     */
    private val availableOptionalIds = allowedImageIdentifiers.filter { it.name.startsWith("OPTIONAL") }
            .sortedBy { it.name.removePrefix(O.a(10898)).toInt() }

    private fun parseImageIdentifiers(allowedImageIdentifiersNotParsed: List<String>): Set<DocumentPage> {
        return allowedImageIdentifiersNotParsed.mapNotNull {
            try {
                return@mapNotNull DocumentPage.valueOf(it.uppercase())
            } catch (e: Exception) {
                logger.error("Problems parsing image identifier $it, ignored")
                return@mapNotNull null
            }
        }.toSet()
    }

    fun getAmountOfRemainingOptionalImages(storedImageIdentifiers: Set<DocumentPage>): Int {
        // Example: with OPTIONAL1 to OPTIONAL3 allowed and {OPTIONAL2, FRONT} stored, the result
        // is 3 - 1 = 2; stored non-optional pages do not count.
        return (availableOptionalIds - storedImageIdentifiers).size
    }

    @Throws(NoOptionalsLeftException::class)
    fun getNextAvailableOptionalDocIdentifier(storedImageIdentifiers: List<DocumentPage>): DocumentPage {
        // The sort puts the highest-numbered allowed optional last. If no optional is allowed,
        // NoOptionalsLeftException is thrown.
        val amountOfOptionalsAllowed: Int = (availableOptionalIds.lastOrNull() ?: throw NoOptionalsLeftException("Limit of possible optional pictures exceeded, these are possible in the session: $availableOptionalIds")).name.removePrefix("OPTIONAL").toInt() // parsing cannot fail here as it's an enum class with impl

        (1..amountOfOptionalsAllowed).forEach {
            val optionalImageIdentifier = DocumentPage.valueOf("OPTIONAL$it")
            // Returns the lowest number that is allowed and not yet stored. Example: with
            // OPTIONAL1 and OPTIONAL3 allowed and OPTIONAL1 stored, 1 is stored, 2 is not allowed,
            // and OPTIONAL3 is returned.
            if (!storedImageIdentifiers.contains(optionalImageIdentifier) && allowedImageIdentifiers.contains(optionalImageIdentifier)) {
                return optionalImageIdentifier
            }
        }
        throw NoOptionalsLeftException("Limit of possible optional pictures exceeded, these are possible in the session: $availableOptionalIds")
    }

    fun reorderOptionalsAndMoveToBeginningOfList(pictureMap: EnumMap<DocumentPage, ByteArray>) {

        // filterKeys builds a separate map in the EnumMap's ordinal order, so its values survive
        // the removals below.
        val newPictureMap = pictureMap.filterKeys { it.name.contains("OPTIONAL") }

        val oldOptionalsList = newPictureMap.values
        val oldOptionalsIdentifier = pictureMap.keys.filter { it.name.contains("OPTIONAL") }

        oldOptionalsIdentifier.forEach { pictureMap.remove(it) }

        // Renumbers from 1 in that order, so pictures stored under OPTIONAL2 and OPTIONAL5 end up
        // under OPTIONAL1 and OPTIONAL2.
        oldOptionalsList.forEachIndexed { index, img -> pictureMap[DocumentPage.valueOf("OPTIONAL${index + 1}")] = img }
    }

    @Throws(PageNotAllowedException::class)
    fun throwExceptionIfOptionalIdNotAllowed(documentPage: DocumentPage) {
        if (!allowedImageIdentifiers.contains(documentPage)) {
            throw PageNotAllowedException("$documentPage identifier not allowed in this session, use one of these for optionals: $availableOptionalIds")
        }
    }

    companion object {
        private val logger = LogUtil.getLogger(javaClass)
    }
}
