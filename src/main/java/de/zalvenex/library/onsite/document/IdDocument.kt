package de.zalvenex.library.onsite.document

import android.graphics.Bitmap
import de.zalvenex.library.onsite.document.page.NoOptionalsLeftException
import de.zalvenex.library.onsite.document.page.PageInformation
import de.zalvenex.library.onsite.document.page.PageNotAllowedException
import java.util.EnumMap

/**
 * The class representing the item to be captured.
 * An [IdDocument] consists of several pages, depending on the respective type of document.
 */
interface IdDocument : IdDocumentWithEditableFields {
    /**
     * Provides the information which kind of [DocumentPage]s are required to be completed.
     *
     * While most [DocumentGroupIdentifier]s have only one type of [DocumentPage]s, the [DocumentGroupIdentifier.UB_D_2021] has 2 types of [DocumentPage]s.
     * - Type 1:
     *      - [DocumentPage.PERSON_DATA_FRONT]
     *      - [DocumentPage.PERSON_DATA_BACK]
     * - Type 2:
     *      - [DocumentPage.FRONT]
     *      - [DocumentPage.BACK]
     *
     * @return Mandatory document pages belonging to the identity document.
     */
    fun getMandatoryPages(): List<DocumentPage>

    /**
     * Adds an optional extra page.
     */
    @Throws(NoOptionalsLeftException::class, PageNotAllowedException::class)
    fun addOptionalPicture(bitmap: Bitmap)

    /**
     * Sets a page.
     *
     * @param page Page to be set.
     * @param bitmap Picture of the page.
     */
    @Throws(PageNotAllowedException::class)
    fun setPictureForPage(page: DocumentPage, bitmap: Bitmap)

    /**
     * Deletes a page.
     *
     * @param page Page to be deleted.
     * @param reorderRemainingOptionalPictures If true, remaining optional pages are relabeled, so that there are no gaps (e.g. only OPTIONAL1 and OPTIONAL3 remaining, label of OPTIONAL3 gets changed to OPTIONAL2).
     */
    fun deletePictureForPage(page: DocumentPage, reorderRemainingOptionalPictures: Boolean = false)

    /**
     * Gets all pages of a document.
     *
     * @return Pages belonging to the document.
     */
    fun getPicturesForPages(): EnumMap<DocumentPage, Bitmap>

    /**
     * Returns the [DocumentGroupIdentifier] which was used to create [IdDocument]
     *
     * @return [DocumentGroupIdentifier] the identity document is created from.
     */
    fun getGroupIdentifier(): DocumentGroupIdentifier

    /**
     * @return Returns true if user entry is allowed for this document
     */
    fun isUserEntryAllowed(): Boolean

    /**
     * @return Returns number of remaining optional pictures that can be applied to this document.
     */
    fun getAmountOfRemainingOptionalPictures(): Int

    /**
     * @param page one of the possible document pages.
     * @return Additional meta information about the page like possibility of deleting it.
     */
    fun getPageInformation(page: DocumentPage): PageInformation
}
