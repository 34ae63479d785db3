/*
 * Collects photos of an identity document's front and back, works out through OCR which allowed
 * document type they show, and exposes the compressed page images and OCR-read fields for upload.
 * Each setPictureForPage call starts a coroutine that first waits for all earlier picture jobs and
 * then hands the bitmap to OcrDocumentDetector. On success the page image is stored, the framework
 * document is rebuilt for the detected type with its high-res images kept, and the client is
 * notified on the main thread. The jobs share compressedImages, usedDocumentType and idDocument.
 * Once no mandatory page is missing, the fields getter is read, and that also records whether the
 * two ID number fields agree.
 */
package de.zalvenex.library.identphoto

import android.app.Activity
import android.graphics.Bitmap

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.authentication.document.DocumentBuilder
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.documents.DocumentBuilderWithInternalDetails
import de.zalvenex.library.api.documents.FieldSource
import de.zalvenex.library.api.documents.IdDocumentFieldContent
import de.zalvenex.library.api.documents.IdImage
import de.zalvenex.library.api.documents.UploadableIdDocumentWithFields
import de.zalvenex.library.api.documents.UploadableIdDocumentWithImages
import de.zalvenex.library.api.photo.IdDocument
import de.zalvenex.library.api.photo.IdDocumentPage
import de.zalvenex.library.api.photo.IdDocumentPage.BACK
import de.zalvenex.library.api.photo.IdDocumentPage.FRONT
import de.zalvenex.library.api.photo.PictureError
import de.zalvenex.library.api.photo.PictureSetCallback
import de.zalvenex.library.api.photo.impl.R
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.identphoto.IdentPhotoDocType.AF_D_2011
import de.zalvenex.library.identphoto.IdentPhotoDocType.AF_D_2019
import de.zalvenex.library.identphoto.IdentPhotoDocType.AR_D_2011
import de.zalvenex.library.identphoto.IdentPhotoDocType.AR_D_2019
import de.zalvenex.library.identphoto.IdentPhotoDocType.AS_D_2011
import de.zalvenex.library.identphoto.IdentPhotoDocType.AS_D_2019
import de.zalvenex.library.identphoto.IdentPhotoDocType.ID_D_2010
import de.zalvenex.library.identphoto.IdentPhotoDocType.ID_D_2021
import de.zalvenex.library.identphoto.IdentPhotoDocType.UB_D_2021
import de.zalvenex.library.identphoto.PageManager.Companion.toDocumentPage
import de.zalvenex.library.identphoto.PageManager.Companion.toPageName
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier
import de.zalvenex.library.photo.BitmapManipulator
import de.zalvenex.library.photo.DocumentSignatureProcessor
import de.zalvenex.library.photo.FieldIdParser.filterOutFieldsThatWillBeReadViaNfc
import de.zalvenex.library.photo.ImageCompressor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

import java.util.EnumMap

/**
 * Only withDocumentBuilderIfValidConfig calls the private constructor, and it never passes an
 * empty possibleIdentPhotoDoctypes, so index 0 is always present.
 */
class IdDocumentIdentPhoto private constructor(
    private val possibleIdentPhotoDoctypes: List<IdentPhotoDocType>,
    private val requestedFields: List<FieldId>,
    private val requiredImagesByBackend: List<String>
) : IdDocument,
    UploadableIdDocumentWithFields,
    UploadableIdDocumentWithImages {

    /**
     * Stays null until the fields getter first runs, so doIdAndIdWithCheckDigitMatch reports false
     * until then.
     */
    private var doIdNumberAndIdNumberWithCheckDigitMatch: Boolean? = null
    /**
     * Null while no page image is stored; removePictureForPage resets it when the last compressed
     * image goes away.
     */
    private var usedDocumentType: IdentPhotoDocType? = null

    /**
     * Before any detection this falls back to the first possible type, the same type the initial
     * idDocument is built with.
     */
    override val documentType: String
        get() = (usedDocumentType?.idDocFrameworkDocType
            ?: possibleIdentPhotoDoctypes[0].idDocFrameworkDocType).toString()

    /**
     * Its key set decides which pages count as set in getMissingMandatoryPages.
     */
    private val compressedImages = EnumMap<IdDocumentPage, ByteArray>(IdDocumentPage::class.java)
    private val idDocumentManager: IdDocumentManager by GlobalKodein.kodein.instance()
    /**
     * Replaced by a fresh document each time a type is detected, so never hold on to this
     * reference.
     */
    private var idDocument: de.zalvenex.iddocument.IdDocument = idDocumentManager.createIdDocumentForIdentifier(
        possibleIdentPhotoDoctypes[0].idDocFrameworkDocType
    )

    override fun doIdAndIdWithCheckDigitMatch() = doIdNumberAndIdNumberWithCheckDigitMatch ?: false

    override val fields: Map<FieldId, IdDocumentFieldContent>
        get() {
            // Matches FieldId to FieldName by identical enum name; a name with no FieldName, or a
            // field the current type does not define, yields null and is dropped.
            val fieldsToPassToOcr = requestedFields.mapNotNull { fieldId ->
                try {
                    idDocument.fieldsMap[FieldName.valueOf(fieldId.name)]?.name
                } catch (_: IllegalArgumentException) {
                    // do nothing, field id have the same name as framework field name (on purpose).
                    // If this exception happens then field id that is requested wont be returned.
                    null
                }
            }
            // Invalid OCR text becomes null but its key stays, so that field is still returned,
            // with an empty string.
            val ocrResultsForRequestedFields = keepOnlyValidEntries(
                idDocument.textForFieldNames(fieldsToPassToOcr)
            )

            // Side effect: every read of fields re-runs this OCR and overwrites the match flag.
            runOcrForIdNumberAndIdNumberForCheckDigitToConfirmAMatch()

            // Example: a valid date field yields the framework's standard date string, while a
            // field whose text failed validation yields "", both tagged as OCR.
            return ocrResultsForRequestedFields.entries.associate { ocrFieldResult ->
                FieldId.valueOf(ocrFieldResult.key.name) to IdDocumentFieldContent(
                    (if (ocrFieldResult.value != null && idDocument.fieldsMap[ocrFieldResult.key]?.isDateType == true) {
                        idDocument.dateStandardStringForFieldName(ocrFieldResult.key)
                    } else {
                        ocrFieldResult.value
                    }) ?: "",
                    FieldSource.OCR
                )
            }
        }

    /**
     * A null text is validated as "", and failing entries keep their key with a null value, so the
     * map's size never changes.
     */
    private fun keepOnlyValidEntries(ocrResultsForRequestedFields: Map<FieldName, String?>) =
        ocrResultsForRequestedFields.mapValues { (fieldName, fieldValue) ->
            if (idDocument.isTextValidForField(fieldValue ?: "", fieldName)) {
                fieldValue
            } else {
                null
            }
        }

    private fun runOcrForIdNumberAndIdNumberForCheckDigitToConfirmAMatch() {
        val idNumberOcrResults = keepOnlyValidEntries(
            idDocument.textForFieldNames(
                listOf(
                    FieldName.ID_NUMBER,
                    FieldName.ID_NUMBER_WITH_CHECK_DIGIT
                )
            )
        )

        val idNumber = idNumberOcrResults[FieldName.ID_NUMBER]
        val idNumberWithCheckDigit = idNumberOcrResults[FieldName.ID_NUMBER_WITH_CHECK_DIGIT]
        // Example: "ABC123" and "ABC1234" match because dropping the last character of the second
        // gives the first; if either is null or empty the flag is false.
        doIdNumberAndIdNumberWithCheckDigitMatch = idNumber?.isNotEmpty() == true &&
            idNumberWithCheckDigit?.isNotEmpty() == true &&
            idNumber == idNumberWithCheckDigit.dropLast(1)
    }

    override val images: List<IdImage>
        get() {
            // Images come out in IdDocumentPage declaration order, the EnumMap's iteration order.
            val result = compressedImages.map {
                IdImage(it.key.toBackendIdentifier(), it.value)
            }.toMutableList()

            // The signature crop is appended only when the helper returns one.
            DocumentSignatureProcessor.getSignatureImageIfRequestedByBackendAndPresentOnPhotos(
                requiredImagesByBackend,
                bitmapManipulator,
                idDocument
            )?.let {
                result.add(it)
            }

            return result
        }

    override fun setPictureForPage(
        picture: Bitmap,
        page: IdDocumentPage,
        pictureSetCallback: PictureSetCallback,
        tryToMapAsOtherMissingMandatoryPage: Boolean
    ) {
        // The detector and store steps run inside the coroutine, so client callbacks go through
        // this wrapper to reach the main thread.
        val pictureSetCallbackMainThreadSwitcher = IdentPhotoMainThreadSwitcher.wrapPictureSetCallbackCallsInMainThread(
            callbackDispatcher,
            pictureSetCallback
        )
        // Runs before the job starts; if this was the only image, usedDocumentType resets and the
        // job takes the first-detection branch.
        removePictureForPage(page)

        // Synchronize changes to the document
        val previousOcrJobsToComplete = editIdDocumentPagesJobs.toList()

        // Resolves the framework page name; the result is not used
        page.toPageName()
        // Appending the job lets the next call's snapshot include it, so pictures are processed
        // one after another.
        editIdDocumentPagesJobs += coroutineScope.launch {
            // The coroutine works on its own mutable ARGB_8888 copy, and that copy is what gets
            // stored, not the caller's bitmap.
            val mutablePicture = picture.copy(Bitmap.Config.ARGB_8888, true)

            // Joining every earlier job keeps two pictures from changing idDocument and
            // usedDocumentType at the same time.
            previousOcrJobsToComplete.forEach { job ->
                // join waits for job completion
                job.join()
            }

            // Read once into a local so the value stays the same and can be smart-cast below.
            val docTypeIfAlreadyDetectedBefore = usedDocumentType
            if (docTypeIfAlreadyDetectedBefore != null) {
                // With a type already known, the new page is checked against that type using the
                // current framework document.
                ocrDocumentDetector.userSubmittedNextRequiredPageTryToDetectTheType(
                    idDocumentDefinedFromTheFirstImage = idDocument,
                    previouslyUsedDocumentType = docTypeIfAlreadyDetectedBefore,
                    picture = mutablePicture,
                    page = page,
                    tryToMapAsOtherMissingMandatoryPage = tryToMapAsOtherMissingMandatoryPage,
                    onDocumentDetected = {
                        storeDetectedDocumentAndNotifyClient(it, pictureSetCallbackMainThreadSwitcher)
                    },
                    onDetectionError = { pictureError ->
                        onDocumentCouldNotBeDetected(page, mutablePicture, pictureSetCallbackMainThreadSwitcher, pictureError)
                    }
                )
            } else {
                // A null result means no allowed type matched, which is reported as NOT_DETECTED.
                ocrDocumentDetector.tryToDetectDocumentTypeIfWasNotDetectedBefore(
                    mutablePicture,
                    page,
                    tryToMapAsOtherMissingMandatoryPage
                )?.let {
                    storeDetectedDocumentAndNotifyClient(it, pictureSetCallbackMainThreadSwitcher)
                } ?: run {
                    onDocumentCouldNotBeDetected(page, mutablePicture, pictureSetCallbackMainThreadSwitcher, PictureError.NOT_DETECTED)
                }
            }

            // The value of fields is discarded; reading it runs OCR and sets the ID number match
            // flag.
            if (getMissingMandatoryPages().isEmpty()) {
                fields // Read all fields once every mandatory page is set
            }
        }
    }

    private fun compressAndStoreUsedPicture(
        page: IdDocumentPage,
        picture: Bitmap
    ) {
        // The high-res picture goes into the framework document for OCR; the compressed copy in
        // compressedImages is what gets uploaded.
        idDocument.setHighResImageForPage(page.toPageName(), picture)
        compressedImages[page] = ImageCompressor.getCompressedImage(
            picture,
            DocumentGroupIdentifier.TD1_GROUP,
            page.toDocumentPage(),
            bitmapManipulator
        )
    }

    private fun storeDetectedDocumentAndNotifyClient(
        detectedDocument: DetectedDocument,
        pictureSetCallback: PictureSetCallback
    ) {
        val (detectedPage, detectedType, picture: Bitmap) = detectedDocument
        // The detected page can differ from the page passed in, so that page's slot is cleared
        // before storing.
        removePictureForPage(detectedPage)

        compressAndStoreUsedPicture(detectedPage, picture)
        usedDocumentType = detectedType
        // Must follow compressAndStoreUsedPicture: the new picture is first set on the old
        // document and then copied across with the other high-res images.
        idDocument = idDocument.changeDocTypeAndKeepImages(
            detectedType.idDocFrameworkDocType,
            idDocumentManager
        )

        pictureSetCallback.onDocumentDetected(
            detectedType.externallyReportedDocType,
            detectedPage,
            getFormattedDocDescriptionForUi(detectedType, detectedPage)
        )
    }

    private fun onDocumentCouldNotBeDetected(
        page: IdDocumentPage,
        picture: Bitmap,
        pictureSetCallback: PictureSetCallback,
        error: PictureError
    ) {
        // WRONG_PAGE pictures are dropped; for other errors the picture is still stored, so the
        // page no longer counts as missing.
        if (error != PictureError.WRONG_PAGE) {
            compressAndStoreUsedPicture(page, picture)
        }
        pictureSetCallback.onError(error)
    }

    /**
     * Property initializers run in declaration order, so pageManager must come before
     * ocrDocumentDetector, which uses it.
     */
    private val pageManager = PageManager(
        possibleIdentPhotoDoctypes,
        requestedFields,
        requiredImagesByBackend,
        idDocumentManager
    )

    /**
     * Takes page lookups as function references, so it always sees the current set of stored
     * pages.
     */
    private val ocrDocumentDetector = OcrDocumentDetector(
        possibleIdentPhotoDoctypes,
        idDocumentManager,
        getMandatoryPages = pageManager::getMandatoryPages,
        getMissingMandatoryPages = ::getMissingMandatoryPages
    )

    private fun getFormattedDocDescriptionForUi(docType: IdentPhotoDocType, page: IdDocumentPage): String {
        val documentName = activity.resources.getString(getDescriptionStringResForDocType(docType))
        val pageName = activity.resources.getString(
            when (page) {
                FRONT -> R.string.aal_front
                BACK -> R.string.aal_back
            }
        )
        return "$documentName ($pageName)"
    }

    /**
     * The when has no else branch, so each new IdentPhotoDocType needs a string resource here.
     */
    private fun getDescriptionStringResForDocType(docType: IdentPhotoDocType): Int {
        return when (docType) {
            ID_D_2010, ID_D_2021 -> R.string.aal_doc_name_identity_card
            AR_D_2019, AR_D_2011 -> R.string.aal_doc_name_residence_permit_title
            AF_D_2019, AF_D_2011 -> R.string.aal_doc_name_residence_permit_card
            AS_D_2019, AS_D_2011 -> R.string.aal_doc_name_residence_permit
            UB_D_2021 -> R.string.aal_doc_name_german_eu_citizens_card
        }
    }

    /**
     * Removing the last image also forgets the detected type, and the next picture is detected
     * from scratch.
     */
    private fun removePictureForPage(page: IdDocumentPage) {
        compressedImages.remove(page)
        logger.debug("Picture for page: ${page.name} is removed.")
        if (compressedImages.isEmpty()) {
            usedDocumentType = null
        }
    }

    /**
     * Example: with FRONT and BACK mandatory and only BACK stored, this returns [FRONT]; FRONT
     * always sorts before BACK.
     */
    override fun getMissingMandatoryPages(): List<IdDocumentPage> =
        pageManager.getMandatoryPages().minus(compressedImages.keys).toList().sortedBy {
            when (it) {
                FRONT -> 1
                BACK -> 2
            }
        }

    private val coroutineScope: CoroutineScope by GlobalKodein.kodein.instance()
    /**
     * Jobs are only ever appended here; setPictureForPage joins a snapshot of them.
     */
    private val editIdDocumentPagesJobs = mutableListOf<Job>()
    private val activity: Activity by GlobalKodein.kodein.instance()
    private val callbackDispatcher: CallbackDispatcher by GlobalKodein.kodein.instance()
    private val bitmapManipulator: BitmapManipulator by GlobalKodein.kodein.instance()
    private val logger = LogUtil.getLogger(javaClass)

    /**
     * These strings are the page identifiers used for the uploaded images.
     */
    private fun IdDocumentPage.toBackendIdentifier(): String {
        return when (this) {
            FRONT -> "front"
            BACK -> "back"
        }
    }

    /**
     * Creates a document of the new type and copies the high-res images into it.
     */
    private fun de.zalvenex.iddocument.IdDocument.changeDocTypeAndKeepImages(
        newDocType: IdDocumentType,
        idDocumentManager: IdDocumentManager
    ): de.zalvenex.iddocument.IdDocument {
        // The new document starts without images; pages with no high-res image are skipped.
        val newDoc = idDocumentManager.createIdDocumentForIdentifier(newDocType)

        with(pages) {
            forEach {
                val highResImageForPage = highResImageForPage(it.name) ?: return@forEach
                newDoc.setHighResImageForPage(it.name, highResImageForPage)
            }
        }
        return newDoc
    }

    companion object {
        fun withDocumentBuilderIfValidConfig(
            originalDocumentBuilder: DocumentBuilder
        ): IdDocumentIdentPhoto? {
            // Any builder that is not a DocumentBuilderWithInternalDetails makes this factory
            // return null.
            val detailsBuilder = originalDocumentBuilder as? DocumentBuilderWithInternalDetails ?: return null

            // Must run before the constructor, because the delegated properties and the idDocument
            // initializer resolve instances from GlobalKodein.
            IdentPhotoKodeinSetup.setup(detailsBuilder.activity)

            val possibleIdentPhotoDoctypes = IdentPhotoConfigValidator.getPossibleDoctypes(
                detailsBuilder.allowedDocIdentifiers,
                detailsBuilder.forbiddenDocumentIdentifiers,
                detailsBuilder.eidResultType
            )
            // An empty list means no allowed document type fits the config; returning null here
            // keeps the class's index-0 lookups valid.
            if (possibleIdentPhotoDoctypes.isEmpty()) {
                return null
            }

            // Fields that will be read over NFC are removed, so OCR is not run for them.
            val requestedFields = detailsBuilder.requestedFields.toMutableList().filterOutFieldsThatWillBeReadViaNfc()

            return IdDocumentIdentPhoto(possibleIdentPhotoDoctypes, requestedFields, detailsBuilder.requestedImages)
        }
    }
}
