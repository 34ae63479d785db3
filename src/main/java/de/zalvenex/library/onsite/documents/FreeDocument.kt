/*
 * Keeps the pictures of a free-form document as compressed bytes per page, together with field
 * values typed in by the user, and presents both for upload. Pictures enter through
 * setPictureForPage or addOptionalPicture and leave through getPicturesForPages, decoded back to
 * bitmaps, or through images, with backend identifiers. Deleting a picture can have
 * optionalsHelper reorder the shared idDocument map. OCR is never run: both OCR methods only
 * dispatch empty results. detectFields clears earlier entries before it reports the requested
 * fields, and validate checks only that the OPTIONAL1 page is present.
 */
package de.zalvenex.library.onsite.documents

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import de.zalvenex.aal_onsite_impl.R
import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.documents.FieldSource
import de.zalvenex.library.api.documents.IdDocumentFieldContent
import de.zalvenex.library.api.documents.IdImage
import de.zalvenex.library.api.documents.UploadableIdDocumentWithFields
import de.zalvenex.library.api.documents.UploadableIdDocumentWithImages
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier
import de.zalvenex.library.onsite.document.DocumentPage
import de.zalvenex.library.onsite.document.IdDocument
import de.zalvenex.library.onsite.document.IdDocumentField
import de.zalvenex.library.onsite.document.UserEntryValidationError
import de.zalvenex.library.onsite.document.ValidationError
import de.zalvenex.library.onsite.document.page.NoOptionalsLeftException
import de.zalvenex.library.onsite.document.page.PageInformation
import de.zalvenex.library.onsite.document.page.PageNotAllowedException
import de.zalvenex.library.onsite.documents.page.PageInformationImpl
import de.zalvenex.library.onsite.documents.page.backendIdentifier
import de.zalvenex.library.photo.BitmapManipulator
import de.zalvenex.library.photo.ImageCompressor
import org.kodein.di.generic.instance
import org.slf4j.Logger
import app.strings.O
import java.util.EnumMap

internal class FreeDocument(
    private val requestedFields: List<String>,
    private val userEntryAllowed: Boolean,
    val allowedImages: List<String>
) : IdDocument, UploadableDocumentDataProvider, UploadableIdDocumentWithImages {
    /**
     * Pages are stored compressed rather than as bitmaps; images, validate, the optional-picture
     * methods and deletion all read or change this one map.
     */
    private val idDocument: EnumMap<DocumentPage, ByteArray> = EnumMap(DocumentPage::class.java)
    private val logger: Logger = LogUtil.getLogger(javaClass)
    /**
     * The `by ... instance()` delegates resolve their dependency from GlobalKodein on first
     * access, not at construction.
     */
    private val callbackDispatcher by GlobalKodein.kodein.instance<CallbackDispatcher>()
    private val activity by GlobalKodein.kodein.instance<Activity>()
    /**
     * Written only by setUserEntryForField and emptied by detectFields; getUploadableDocument
     * hands out this same map, not a snapshot.
     */
    private var fieldContents: EnumMap<FieldId, IdDocumentFieldContent> = EnumMap(FieldId::class.java)
    private val bitmapManipulator by GlobalKodein.kodein.instance<BitmapManipulator>()
    /**
     * Built from allowedImages and consulted before any non-OPTIONAL1 page is stored.
     */
    private var optionalsHelper: OptionalsHelper = OptionalsHelper(allowedImages)

    @Throws(PageNotAllowedException::class)
    override fun setPictureForPage(page: DocumentPage, bitmap: Bitmap) {
        // OPTIONAL1 bypasses the allowed check because it is the one mandatory page, so it can be
        // set whatever allowedImages holds.
        if (page != DocumentPage.OPTIONAL1) {
            optionalsHelper.throwExceptionIfOptionalIdNotAllowed(page)
        }
        // A later picture for the same page replaces the earlier one.
        idDocument[page] =
            ImageCompressor.getCompressedImage(bitmap, DocumentGroupIdentifier.FREE_DOC_GROUP, page, bitmapManipulator)
    }

    override fun deletePictureForPage(page: DocumentPage, reorderRemainingOptionalPictures: Boolean) {
        // Removing a page that was never set leaves the map unchanged.
        idDocument.remove(page)
        if (reorderRemainingOptionalPictures) {
            // The helper receives the live map, not a copy.
            optionalsHelper.reorderOptionalsAndMoveToBeginningOfList(idDocument)
        }
    }

    @Suppress("VisibleForTests")
    override fun getPicturesForPages(): EnumMap<DocumentPage, Bitmap> {
        // Each stored byte array is decoded back into a Bitmap; mapValues yields a plain Map, not
        // an EnumMap.
        val enumMapWithoutNulls =
            idDocument.mapValues { BitmapFactory.decodeByteArray(it.value, 0, it.value.size) }

        @Suppress("UNCHECKED_CAST")
        val documentPageBitmapEnumMap = if (enumMapWithoutNulls.isNotEmpty()) {
            EnumMap(enumMapWithoutNulls) as EnumMap<DocumentPage, Bitmap>
        } else {
            EnumMap(DocumentPage::class.java)
        }

        return documentPageBitmapEnumMap
    }

    override fun getPageInformation(page: DocumentPage): PageInformation {
        return PageInformationImpl.getFreeDocPageInformation(page, activity.resources)
    }

    override fun getGroupIdentifier(): DocumentGroupIdentifier {
        return DocumentGroupIdentifier.FREE_DOC_GROUP
    }

    override fun setUserEntryForField(
        fieldId: FieldId,
        content: String,
        onInvalidCallback: (UserEntryValidationError) -> Unit
    ) {

        // When entry is not allowed the callback gets a localized error and nothing is stored.
        if (!isUserEntryAllowed()) {
            onInvalidCallback(
                UserEntryValidationError.UserEntryNotAllowed(
                    activity.resources.getString(R.string.user_entry_not_allowed)
                )
            )
        } else {
            // Replaces any earlier content for the field as a whole, unlike the base class, which
            // merges by source.
            fieldContents[fieldId] = IdDocumentFieldContent(content, FieldSource.USER_INPUT)
        }
    }

    override fun isUserEntryAllowed(): Boolean {
        return userEntryAllowed
    }

    override fun runOcr(onOcrResults: (Map<FieldId, IdDocumentField>) -> Unit) {
        logger.warn("OCR engine does not run on free documents")
        // Results go through the dispatcher rather than being returned directly, and they are
        // always an empty map.
        callbackDispatcher.dispatch { onOcrResults(emptyMap()) }
    }

    override fun detectFields(onFieldsKnown: (Map<FieldId, IdDocumentField>) -> Unit) {
        // Detection starts from a clean state, so user entries made before it are lost.
        if (fieldContents.isNotEmpty()) {
            logger.warn("Previous field contents have been cleared")
            fieldContents.clear()
        }
        // The callback runs synchronously on the caller's thread, with fields derived from
        // requestedFields.
        onFieldsKnown(
            FieldProvider.getEnrichedBackendFieldsFreeDocument(
                requestedFields
            )
        )
    }

    override fun runOcrForTheUpload(onOcrResults: () -> Unit) {
        logger.warn("OCR engine does not run on free documents")
        callbackDispatcher.dispatch { onOcrResults() }
    }

    override fun getMandatoryPages(): List<DocumentPage> {
        // This single page is what validate checks for.
        return listOf(DocumentPage.OPTIONAL1)
    }

    override fun getIdDocumentForOcr(): de.zalvenex.iddocument.IdDocument? {
        return null
    }

    override fun getUploadableDocument(): UploadableIdDocumentWithFields {
        return object : UploadableIdDocumentWithFields {

            /**
             * A getter over the live map, so entries made after this object is created still show
             * up.
             */
            override val fields: Map<FieldId, IdDocumentFieldContent> get() {
                return fieldContents
            }


            override fun doIdAndIdWithCheckDigitMatch(): Boolean {
                return false
            }

            override val documentType: String get() {
                return O.a(12797)
            }
        }
    }

    override fun getDetectedCan(): Can? {
        return null
    }

    override val isEidCoreProcessSupported: Boolean get() {
        return false
    }


    /**
     * Adds one MissingPage for each mandatory page not stored: an empty document gives
     * [MissingPage(OPTIONAL1)], and one with OPTIONAL1 set gives an empty list.
     */
    override fun validate(forbiddenDocIdentifiers: List<String>): List<ValidationError> {
        val errors = mutableListOf<ValidationError>()
        for (page in getMandatoryPages()) {
            if (!idDocument.containsKey(page)) {
                errors.add(ValidationError.MissingPage(page))
            }
        }
        return errors
    }

    override val images: List<IdImage> get() {
        // Entries come out in EnumMap order, which is the declaration order of DocumentPage.
        return idDocument.map {
            IdImage(it.key.backendIdentifier(), it.value)
        }
    }

    override fun getAmountOfRemainingOptionalPictures(): Int {
        return optionalsHelper.getAmountOfRemainingOptionalImages(idDocument.keys)
    }

    @Throws(NoOptionalsLeftException::class, PageNotAllowedException::class)
    override fun addOptionalPicture(bitmap: Bitmap) {
        // The target page is chosen from the pages already stored. It then goes through
        // setPictureForPage, so the same allowed check and compression apply.
        setPictureForPage(optionalsHelper.getNextAvailableOptionalDocIdentifier(idDocument.keys.toList()), bitmap)
    }

}
