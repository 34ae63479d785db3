/*
 * Wraps a framework identity document for one document group: it collects page photos, runs text
 * recognition on them, merges the recognized values with user entries, validates the result and
 * exposes it for upload. setPictureForPage and deletePictureForPage update originalImages at once
 * and launch coroutines that change idDocument; processAllImages joins those jobs before
 * recomputing calculatedDocumentIdentifier, so each read of type, fields or upload data waits for
 * pending page edits. Recognized values flow through runOcrInternal into the inherited
 * fieldContents, keyed by FieldId and FieldSource. Several getters block the calling thread with
 * runBlocking. Instances are created only by the companion factories.
 */
package de.zalvenex.library.onsite.documents

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.annotation.VisibleForTesting

import de.zalvenex.aal_onsite_impl.R
import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.iddocument.IdDocumentIdentifiable
import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrImplementation
import de.zalvenex.iddocument.field.Field
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.WrongSecretFormatException
import de.zalvenex.library.api.analytics.EventData
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.documents.FieldSource
import de.zalvenex.library.api.documents.IdDocumentFieldContent
import de.zalvenex.library.api.documents.IdImage
import de.zalvenex.library.api.documents.UploadableIdDocumentWithFields
import de.zalvenex.library.api.documents.UploadableIdDocumentWithImages
import de.zalvenex.library.api.network.UserInputFeatureMode
import de.zalvenex.library.api.network.UserInputFeatureMode.AllowedButForbiddenForSomeDocuments
import de.zalvenex.library.api.network.UserInputFeatureMode.AllowedForAllDocuments
import de.zalvenex.library.api.network.UserInputFeatureMode.ForbiddenForAllDocuments
import de.zalvenex.library.api.util.Analytics
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.document.DocumentGroupIdentifier
import de.zalvenex.library.onsite.document.DocumentPage
import de.zalvenex.library.onsite.document.IdDocument
import de.zalvenex.library.onsite.document.IdDocumentField
import de.zalvenex.library.onsite.document.UserEntryValidationError
import de.zalvenex.library.onsite.document.UserEntryValidationError.InputInvalid
import de.zalvenex.library.onsite.document.UserEntryValidationError.UserEntryNotAllowed
import de.zalvenex.library.onsite.document.ValidationError
import de.zalvenex.library.onsite.document.ValidationError.InvalidContent
import de.zalvenex.library.onsite.document.page.NoOptionalsLeftException
import de.zalvenex.library.onsite.document.page.PageNotAllowedException
import de.zalvenex.library.onsite.documents.page.PageInformationImpl
import de.zalvenex.library.onsite.documents.page.toDocumentPage
import de.zalvenex.library.onsite.documents.page.toPageNameOrNull
import de.zalvenex.library.onsite.documents.page.backendIdentifier
import de.zalvenex.library.photo.BitmapManipulator
import de.zalvenex.library.photo.DocumentSignatureProcessor
import de.zalvenex.library.photo.FieldIdParser.filterOutFieldsThatWillBeReadViaNfc
import de.zalvenex.library.photo.ImageCompressor

import org.kodein.di.generic.instance

import app.strings.O

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import java.util.EnumMap

/**
 * Use the companion's create methods to instantiate for a certain document group
 */
class IdDocumentImplWithOcr private constructor(
    private val documentGroupIdentifier: DocumentGroupIdentifier,
    private val allowedDocIdentifiers: List<String>,
    private val requestedFields: List<String>,
    internal var idDocument: IdDocumentIdentifiable,
    private val userEntryAllowed: UserInputFeatureMode,
    private val allowedImages: List<String>
) : IdDocumentWithEditableFieldsImpl(),
    IdDocument,
    UploadableDocumentDataProvider,
    UploadableIdDocumentWithImages {

    /**
     * Session-facing type identifier, recomputed by processAllImages and runOcrInternal via
     * calculateReportedDocType. It is null until computed, and also when the detected type is not
     * allowed, in which case getUploadableDocument returns null.
     */
    internal var calculatedDocumentIdentifier: String? = null
    /**
     * Stays null until runOcrInternal reaches an identified, allowed document; the upload object
     * reports null as false.
     */
    @JvmField
    internal var doIdNumberAndIdNumberWithCheckDigitMatch: Boolean? = null

    /**
     * Makes trackDetectedIdDocumentType send its event once; deleting a mandatory page resets it
     * so a new photo can report again.
     */
    private var isDocumentTypeEventReported = false

    /**
     * Jobs are only appended, never removed, so processAllImages joins finished jobs too; joining
     * a completed job returns immediately.
     */
    private var editIdDocumentPagesJobs: MutableList<Job> = mutableListOf()

    /**
     * These collaborators are resolved lazily from the global Kodein container on first access.
     */
    private val coroutineScope: CoroutineScope by GlobalKodein.kodein.instance()
    private val callbackDispatcher: CallbackDispatcher by GlobalKodein.kodein.instance()
    private val bitmapManipulator: BitmapManipulator by GlobalKodein.kodein.instance()
    private val idDocumentManager: IdDocumentManager by GlobalKodein.kodein.instance()
    private val analytics by GlobalKodein.kodein.instance<Analytics>()

    @JvmField
    internal val logger = LogUtil.getLogger(javaClass)

    /**
     * Holds the compressed bytes per page. EnumMap iterates in DocumentPage declaration order,
     * which fixes the order of getPicturesForPages and images; its keys also show which optional
     * slots are taken.
     */
    private val originalImages = EnumMap<DocumentPage, ByteArray>(DocumentPage::class.java)

    /**
     * Decides from allowedImages which optional pages are permitted and which optional slot is
     * free next.
     */
    private var optionalsHelper: OptionalsHelper = OptionalsHelper(allowedImages)

    /**
     * Optional pages are checked before anything is stored, so a PageNotAllowedException leaves
     * both the framework document and originalImages unchanged.
     */
    @Throws(PageNotAllowedException::class)
    override fun setPictureForPage(page: DocumentPage, bitmap: Bitmap) {
        // Bitmap.copy returns a new mutable ARGB_8888 bitmap, so the async framework job and the
        // compressor work on their own copy and not on the caller's bitmap.
        val highResBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        // Optional pages are recognised only by "OPTIONAL" in the enum name.
        if (page.name.contains("OPTIONAL")) {
            optionalsHelper.throwExceptionIfOptionalIdNotAllowed(page)
        }

        // Replacing an existing photo clears all field contents, user input included, because
        // values read from the old photo may no longer fit.
        if (originalImages[page] != null) {
            fieldContents.clear()
            logger.warn("$page is overridden. Clearing previous fieldContents.")
        }

        // Pages without a framework page name are only stored locally; no job is launched for
        // them.
        page.toPageNameOrNull()?.let { pageName ->
            editIdDocumentPagesJobs.add(coroutineScope.launch {
                idDocument.setHighResImageForPage(pageName, highResBitmap)
                logger.info("set picture $page done!")
            })
        }

        // Compression runs synchronously on the caller's thread, while the framework update above
        // runs asynchronously.
        originalImages[page] = ImageCompressor.getCompressedImage(highResBitmap, documentGroupIdentifier, page, bitmapManipulator)
    }

    /**
     * The framework removal is tracked like in setPictureForPage, so later reads that call
     * processAllImages see it. Only deleting a mandatory page clears field contents and re-arms
     * the analytics event; deleting an optional page keeps them.
     */
    override fun deletePictureForPage(page: DocumentPage, reorderRemainingOptionalPictures: Boolean) {
        editIdDocumentPagesJobs.add(coroutineScope.launch {
            page
                .toPageNameOrNull()?.run { idDocument.removeHighResImageForPage(this) }
        })

        if (getMandatoryPages().contains(page)) {
            fieldContents.clear()
            isDocumentTypeEventReported = false
            logger.warn("$page is deleted. Clearing previous fieldContents.")
        }
        originalImages.remove(page)

        if (reorderRemainingOptionalPictures) {
            // With the flag set, optionalsHelper reorders the optional entries left in
            // originalImages.
            optionalsHelper.reorderOptionalsAndMoveToBeginningOfList(originalImages)
        }
    }

    /**
     * Each call decodes the stored compressed bytes again, so the bitmaps are the compressed
     * versions and not the high-resolution copies. The emptiness guard is needed because EnumMap's
     * copy constructor throws IllegalArgumentException for an empty map that is not itself an
     * EnumMap.
     */
    override fun getPicturesForPages(): EnumMap<DocumentPage, Bitmap> =
        originalImages.mapValues { BitmapFactory.decodeByteArray(it.value, 0, it.value.size) }
            .takeIf { it.isNotEmpty() }
            ?.let { EnumMap(it) }
            ?: EnumMap(DocumentPage::class.java)

    /**
     * Requires idDocument to be the framework IdDocument; the cast throws ClassCastException
     * otherwise.
     */
    override fun getPageInformation(page: DocumentPage) =
        PageInformationImpl.getPageInformation(idDocument as de.zalvenex.iddocument.IdDocument, page, activity.resources)

    override fun getGroupIdentifier() = documentGroupIdentifier

    /**
     * Checks run in order and the first failure reports a localized message and stores nothing.
     * Framework validation applies only when the framework document has a field of that name;
     * other fields go straight to the superclass. FieldId names reaching the third branch must
     * exist in FieldName, since valueOf throws otherwise.
     */
    override fun setUserEntryForField(
        fieldId: FieldId,
        content: String,
        onInvalidCallback: (UserEntryValidationError) -> Unit
    ) {
        when {
            // In the AllowedButForbiddenForSomeDocuments mode this check blocks until pending page
            // jobs have finished.
            isUserEntryAllowed().not() ->
                onInvalidCallback(UserEntryNotAllowed(activity.resources.getString(R.string.user_entry_not_allowed)))

            fieldId == FieldId.MRZ -> onInvalidCallback(
                UserEntryNotAllowed(activity.resources.getString(R.string.user_entry_mrz_overwriting_not_supported))
            )

            idDocument.fieldForName(FieldName.valueOf(fieldId.name)) != null
                && isUserEntryValidForIdDocumentFramework(FieldName.valueOf(fieldId.name), content).not() ->
                onInvalidCallback(InputInvalid(activity.resources.getString(R.string.user_entry_is_invalid)))

            else -> super.setUserEntryForField(fieldId, content, onInvalidCallback)
        }
    }

    /**
     * Date-type fields must be valid standard date strings, other fields must pass the framework
     * text check, and a field unknown to the document yields false.
     */
    private fun isUserEntryValidForIdDocumentFramework(fieldName: FieldName, input: String): Boolean =
        idDocument.fieldForName(fieldName)?.let {
            if (it.isDateType) idDocument.isDateStandardStringValid(input, fieldName)
            else idDocument.isTextValidForField(input, fieldName)
        } ?: false

    /**
     * For the mixed mode, the calling thread blocks until all page jobs finish and the type is
     * recomputed. The disable list is matched against both the raw framework type name and the
     * session identifier. For example, if the detected TD1 type is not allowed but
     * "UNKNOWN_TD1_DOC" is, and the disable list contains "UNKNOWN_TD1_DOC", entries are refused.
     */
    override fun isUserEntryAllowed(): Boolean {
        logger.info("asked isUserEntryAllowed(), session config is $userEntryAllowed")
        return when (userEntryAllowed) {
            AllowedForAllDocuments -> true
            ForbiddenForAllDocuments -> false
            is AllowedButForbiddenForSomeDocuments -> {
                runBlocking {
                    processAllImages()
                }

                logger.info("images for doc type determination processed, calculatedDocumentIdentifier is $calculatedDocumentIdentifier")
                // user entry may be disabled for the detected document type
                !(userEntryAllowed.disableUserEntryForDocuments.contains(idDocument.type.name)
                    || userEntryAllowed.disableUserEntryForDocuments.contains(calculatedDocumentIdentifier))
            }
        }
    }

    /**
     * Unlike runOcr, existing field contents are not cleared first, and the results map is
     * discarded before onOcrResults is called.
     */
    override fun runOcrForTheUpload(onOcrResults: () -> Unit) = runOcrInternal({ onOcrResults() })

    /**
     * Clears every source, user input included, before detection runs.
     */
    override fun runOcr(onOcrResults: (Map<FieldId, IdDocumentField>) -> Unit) {
        fieldContents.clear()
        detectFields { onOcrResults(it) }
    }

    /**
     * The outer coroutine only starts runOcrInternal, which launches its own coroutine and clears
     * previous contents. Each OCR value overwrites the value of the matching requested,
     * OCR-readable field. OCR values for fields outside that map are dropped, and requested fields
     * without an OCR value keep their FieldProvider value.
     */
    override fun detectFields(onFieldsKnown: (Map<FieldId, IdDocumentField>) -> Unit) {
        coroutineScope.launch {
            runOcrInternal({ ocrResults ->
                val requestedAndOcrReadableIdDocumentFields =
                    FieldProvider.getEnrichedBackendFieldsOcrRequired(idDocument, requestedFields)
                val ocrFieldsIncludingValueFromAi =
                    requestedAndOcrReadableIdDocumentFields
                        .toMutableMap().apply {
                            // An OCR key is paired with its current entry only when the requested
                            // map already holds that key.
                            ocrResults.mapNotNull {
                                this[it.key]?.let { currentValue -> it.key to currentValue }
                            }.forEach { (fieldId, currentValue) ->
                                this[fieldId] = IdDocumentField(
                                    currentValue.caption,
                                    currentValue.originalTitle,
                                    currentValue.type,
                                    ocrResults.getValue(fieldId)
                                )
                            }
                        }
                // Reporting happens before onFieldsKnown, inside the dispatcher callback from
                // runOcrInternal.
                trackDetectedIdDocumentType()
                onFieldsKnown(ocrFieldsIncludingValueFromAi)
            }, true)
        }
    }

    /**
     * The label gets the first five MRZ characters when they are present and not blank. For MRZ
     * text starting "P<UTO" the label becomes "DETECTED_TYPE - <type> (P<UTO)".
     */
    private fun trackDetectedIdDocumentType() {
        if (isDocumentTypeEventReported.not()) {
            if (idDocument.isDocumentIdentified() || idDocument.isDocumentValidButUnidentified()) {
                val mrzIssuingCountry = idDocument.textForFieldName(FieldName.MRZ)?.take(5)
                if (mrzIssuingCountry.isNullOrBlank())
                    analytics.track(EventData("DOCUMENT", "DETECTED_TYPE - ${idDocument.type}"))
                else
                    analytics.track(
                        EventData(
                            "DOCUMENT",
                            "DETECTED_TYPE - ${idDocument.type} ($mrzIssuingCountry)"
                        )
                    )
            } else {
                analytics.track(EventData("DOCUMENT", "DETECTED_TYPE - NOT IDENTIFIED"))
            }
            // Set even for the not-identified event, so later successful detections are not
            // reported until a mandatory page is deleted.
            isDocumentTypeEventReported = true
        }
    }

    /**
     * Results are always delivered through callbackDispatcher, never directly from the coroutine.
     * A non-empty map is delivered only for a document that is identified, or valid but
     * unidentified, and whose type is allowed in the session; every other case delivers an empty
     * map.
     */
    private fun runOcrInternal(
        onOcrResults: (Map<FieldId, String>) -> Unit,
        clearPreviousOcrValues : Boolean = false
    ) {
        // Only detectFields passes true; runOcrForTheUpload keeps earlier OCR and user values.
        if (clearPreviousOcrValues && fieldContents.isNotEmpty()) {
            logger.warn("Previous field contents have been cleared")
            fieldContents.clear()
        }
        coroutineScope.launch {
            // Waits for pending page jobs so recognition sees every photo set or deleted so far.
            processAllImages()
            logger.info("runOcr called, images processed")
            if (idDocument.isDocumentIdentified() || idDocument.isDocumentValidButUnidentified()) {
                val originalCardName = idDocument.originalCardName
                logger.info("Document was identified as : ${originalCardName.takeIf { it.isNullOrBlank().not() } ?: "valid but unknown"}")
                // A null result means the detected type is not allowed here, so control falls
                // through to the error path below.
                val reportedDocIdentifier = calculateReportedDocType(idDocument.type.toString())
                if (reportedDocIdentifier != null) {
                    calculatedDocumentIdentifier = reportedDocIdentifier
                    val fieldsForWhichOcrHasToBePerformed = getFieldsForWhichOcrHasToBePerformed()
                    logger.info("asking for ocr for these fields: $fieldsForWhichOcrHasToBePerformed")
                    // Values that fail the framework text check become null but keep their key, so
                    // the date step below skips them.
                    val ocrResults = keepOnlyValidEntries(idDocument.textForFieldNames(fieldsForWhichOcrHasToBePerformed))
                    logger.info("ocr results available: $ocrResults")
                    // Reads the two ID number fields again independently of the requested field
                    // list, so the flag is set even when neither field was requested.
                    runOcrForIdNumberAndIdNumberForCheckDigitToConfirmAMatch()

                    // date fields are reported in the standard date format, all other fields as read
                    val ocrResultsWithFixedDateFormat = mutableMapOf<FieldName, String?>()
                    // Valid date fields are replaced by the framework's standard date string. Other
                    // fields, and rejected dates, keep the read value, which is null if rejected.
                    ocrResults.forEach { fieldNameWithValue: Map.Entry<FieldName, String?> ->
                        idDocument.fieldsMap[fieldNameWithValue.key]
                            ?.takeIf { it.isDateType && fieldNameWithValue.value != null }
                            ?.let { _: Field ->
                                ocrResultsWithFixedDateFormat[fieldNameWithValue.key] =
                                    idDocument.dateStandardStringForFieldName(fieldNameWithValue.key)
                            } ?: ocrResultsWithFixedDateFormat.put(fieldNameWithValue.key, fieldNameWithValue.value)
                    }

                    // Null values are skipped, so a rejected or missing value never overwrites an
                    // existing entry. Each FieldName here must have a FieldId of the same name,
                    // since FieldId.valueOf throws otherwise.
                    ocrResultsWithFixedDateFormat.toMap()
                        .forEach {
                            if (it.value != null) {
                                updateOcrFieldOrCreateNewEntry(
                                    FieldId.valueOf(it.key.name),
                                    it.value!!
                                )
                            }
                        }

                    // Reports every entry of fieldContents, including fields filled only by user
                    // input; an entry without an OCR value gets the fallback string from
                    // O.a(12747).
                    callbackDispatcher.dispatch {
                        onOcrResults(fieldContents.map { (fieldId: FieldId, contents: IdDocumentFieldContent) ->
                            fieldId to (contents[FieldSource.OCR] ?: O.a(12747))
                        }.toMap())
                    }
                    return@launch
                }
            }
            // Reached when the document is unidentified or when its type is not allowed.
            logger.error("Document could not be identified")
            callbackDispatcher.dispatch {
                onOcrResults(emptyMap())
            }
        }
    }

    /**
     * Both values must survive the validity check and be non-empty. The check-digit value minus
     * its last character must equal the plain number: "L01X00T47" and "L01X00T471" match, while an
     * empty ID number gives false.
     */
    private fun runOcrForIdNumberAndIdNumberForCheckDigitToConfirmAMatch() {
        val idNumberWithCheckDigit =
            keepOnlyValidEntries(idDocument.textForFieldNames(listOf(FieldName.ID_NUMBER, FieldName.ID_NUMBER_WITH_CHECK_DIGIT)))

        val idNumber = idNumberWithCheckDigit[FieldName.ID_NUMBER]
        val idNumberFromCheckDigitVersion = idNumberWithCheckDigit[FieldName.ID_NUMBER_WITH_CHECK_DIGIT]

        doIdNumberAndIdNumberWithCheckDigitMatch = !idNumber.isNullOrEmpty()
            && !idNumberFromCheckDigitVersion.isNullOrEmpty()
            && idNumber == idNumberFromCheckDigitVersion.dropLast(1)
    }

    /**
     * The set removes duplicate names while keeping their first-seen order, and CAN is appended
     * for eID-capable documents even when it was not requested.
     */
    private fun getFieldsForWhichOcrHasToBePerformed(): List<FieldName> =
        filterOutValuesThatWillBeReadViaNfc(mapRequestedFieldsToField())
            .map { it.name }
            .toMutableSet()
            .apply {
                if (idDocument.isEidCoreProcessSupported) add(FieldName.CAN)
            }.toList()

    /**
     * Every input key is kept; a value that fails isTextValidForField is stored as null, and a
     * null value is checked as an empty string.
     */
    private fun keepOnlyValidEntries(fieldNameToValue: Map<FieldName, String?>): Map<FieldName, String?> {
        val accu = mutableMapOf<FieldName, String?>()
        fieldNameToValue.forEach { fieldName: Map.Entry<FieldName, String?> -> //performing checks for row sanity/boundaries
            accu[fieldName.key] = fieldName.value.takeIf {
                idDocument.isTextValidForField(it ?: "", fieldName.key)
            }
        }
        return accu
    }

    /**
     * Mandatory pages come from the framework document's page list, not from the stored photos.
     */
    override fun getMandatoryPages() =
        idDocument.pages.filter { it.isMandatory }.map { it.name.toDocumentPage() }

    override fun getAmountOfRemainingOptionalPictures(): Int =
        optionalsHelper.getAmountOfRemainingOptionalImages(originalImages.keys)

    /**
     * optionalsHelper picks the next free optional slot from the stored page keys and throws
     * NoOptionalsLeftException when none is left; setPictureForPage then checks that the slot is
     * allowed.
     */
    @Throws(NoOptionalsLeftException::class, PageNotAllowedException::class)
    override fun addOptionalPicture(bitmap: Bitmap) {
        setPictureForPage(optionalsHelper.getNextAvailableOptionalDocIdentifier(originalImages.keys.toList()), bitmap)
    }

    /**
     * Requested names that are not FieldName constants make valueOf throw, map to null and are
     * skipped; known names missing from the document's fieldsMap are dropped as well.
     */
    private fun mapRequestedFieldsToField(): List<Field> =
        requestedFields.mapNotNull {
            idDocument.fieldsMap[try {
                FieldName.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            } ?: return@mapNotNull null
            ]
        }

    /**
     * These ten fields are removed only for eID-capable documents; for other documents every field
     * stays.
     */
    private fun filterOutValuesThatWillBeReadViaNfc(fields: List<Field>): List<Field> {
        val fieldNamesToFilterOut = listOf(
            FieldName.SURNAME, FieldName.GIVEN_NAMES,
            FieldName.DATE_OF_EXPIRY, FieldName.DATE_OF_BIRTH, FieldName.PLACE_OF_BIRTH,
            FieldName.NATIONALITY, FieldName.NATIONALITY_CODE, FieldName.BIRTH_NAME, FieldName.ADDRESS,
            FieldName.PSEUDONYM
        )
        return if (idDocument.isEidCoreProcessSupported) {
            fields.filterNot { fieldNamesToFilterOut.contains(it.name) }
        } else {
            fields
        }
    }

    /**
     * Must run inside a coroutine; callers outside one wrap it in runBlocking. Joining jobs in
     * list order still returns only after all of them have ended.
     */
    private suspend fun processAllImages() {
        for (job in editIdDocumentPagesJobs) {
            job.join()
        }
        calculatedDocumentIdentifier = calculateReportedDocType(idDocument.type.toString())
    }

    /**
     * A directly allowed type is returned unchanged. Otherwise TD1 and TD3 groups fall back to
     * their unknown-document identifier if the session allows it. For example, with allowed
     * ["UNKNOWN_TD1_DOC"], a TD1 document detected as "Y" is reported as "UNKNOWN_TD1_DOC", while
     * a TD3 document gives null.
     */
    @VisibleForTesting
    internal fun calculateReportedDocType(ocrDetectedResult: String): String? {
        // if that document is in our list of allowed documents, then we can return the real result
        if (ocrDetectedResult in allowedDocIdentifiers) return ocrDetectedResult

        // Used as an expression, this when must cover every DocumentGroupIdentifier, so adding a
        // group needs a branch here. A null fallback is never in the string list, so those groups
        // return null unless the type is allowed directly.
        @Suppress("KotlinConstantConditions")
        val idForUnknownDocument = when (documentGroupIdentifier) {
            DocumentGroupIdentifier.TD1_GROUP -> "UNKNOWN_TD1_DOC"
            DocumentGroupIdentifier.TD3_GROUP -> "UNKNOWN_TD3_DOC"
            DocumentGroupIdentifier.DRIVER_LICENSE_CARD_GROUP,
            DocumentGroupIdentifier.UB_D_2021,
            DocumentGroupIdentifier.FREE_DOC_GROUP -> null
        }

        // fall back to the group's identifier for unknown documents if the session allows it
        if (idForUnknownDocument in allowedDocIdentifiers) return idForUnknownDocument

        // the detected document type is not accepted
        logger.error("OCR detected doc type $ocrDetectedResult is not allowed in this session")
        return null
    }

    /**
     * Blocks the calling thread until pending page jobs finish.
     */
    @Throws(InterruptedException::class)
    fun getDocumentType(): String? {
        runBlocking {
            processAllImages()
        }
        return calculatedDocumentIdentifier
    }

    /**
     * Errors are ordered as missing pages, then not-allowed and unknown document, then field
     * errors.
     */
    override fun validate(forbiddenDocIdentifiers: List<String>): List<ValidationError> = buildList {
        addAll(missingPages)
        addAll(listOfNotNull(getNotAllowedErrorIfApplicable(forbiddenDocIdentifiers), getUnknownDocumentErrorIfApplicable()))
        addAll(getFieldValidationErrors())
    }

    /**
     * The expiry date is checked only when it is required in this session. Missing-entry errors
     * are added only while user entries are allowed, because otherwise the user could not fill
     * them in.
     */
    private fun getFieldValidationErrors(): List<ValidationError> {
        val allFieldsRequiredToBeFilledInCurrentSession = determineFieldsRequiredAndAvailable()
        val fieldValidationErrors: MutableList<ValidationError> = mutableListOf()
        if (allFieldsRequiredToBeFilledInCurrentSession.contains(FieldId.DATE_OF_EXPIRY))
            getErrorIfEnteredExpiryDateInvalidForSession()
                ?.let { error -> fieldValidationErrors.add(error) }

        if (isUserEntryAllowed()) fieldValidationErrors.addAll(getMissingFields(allFieldsRequiredToBeFilledInCurrentSession))

        return fieldValidationErrors
    }

    /**
     * Prefers non-blank user input and falls back to OCR. Each character goes through
     * Character.getNumericValue, so "123456" becomes [1,2,3,4,5,6], letters map to values of 10 or
     * more, and other characters become -1. A WrongSecretFormatException from Can yields null.
     */
    override fun getDetectedCan() =
        fieldContents[FieldId.CAN]
            ?.let { fieldContent ->
                when {
                    // A user-input key holding a blank value still falls back to the OCR value.
                    fieldContent.containsKey(FieldSource.USER_INPUT) ->
                        fieldContent[FieldSource.USER_INPUT]?.takeIf { it.isNotBlank() }
                            ?: fieldContent[FieldSource.OCR]

                    else -> fieldContent[FieldSource.OCR]
                }
            }
            ?.let { it.toCharArray().map { char -> Character.getNumericValue(char) } }
            ?.run {
                try {
                    Can(this.toIntArray())
                } catch (wrongSecretFormatException: WrongSecretFormatException) {
                    null
                }
            }

    /**
     * The document is refused when its type is explicitly forbidden, or when neither it nor its
     * group fallback is allowed in the session.
     */
    private fun getNotAllowedErrorIfApplicable(forbiddenDocIdentifiers: List<String>): ValidationError? =
    // is the document type in our list of forbidden types?
        if (forbiddenDocIdentifiers.contains(idDocument.type.name)
            // or is the document type not allowed in this session?
            || calculateReportedDocType(idDocument.type.name) == null
        ) ValidationError.NotAllowedDocument else null

    /**
     * Reads the framework document, not originalImages, so it reflects only page jobs that have
     * already run.
     */
    private val missingPages: List<ValidationError>
        get() = idDocument.pages.filter { it.isMandatory }
            .filter { idDocument.highResImageForPage(it.name) == null }
            .map { ValidationError.MissingPage(it.name.toDocumentPage()) }

    /**
     * A field counts as missing only if it has no entry from any source.
     */
    private fun getMissingFields(allFieldsRequiredToBeFilledInCurrentSession: List<FieldId>) =
        allFieldsRequiredToBeFilledInCurrentSession.filterNot { fieldContents.containsKey(it) }
            .map { ValidationError.MissingEntry(it) }

    /**
     * Which source is checked depends on whether user entries are allowed for this session and
     * document.
     */
    private fun getErrorIfEnteredExpiryDateInvalidForSession(): InvalidContent? {
        val ocrOutput = fieldContents[FieldId.DATE_OF_EXPIRY]?.get(FieldSource.OCR)
        val userEntry = fieldContents[FieldId.DATE_OF_EXPIRY]?.get(FieldSource.USER_INPUT)

        return if (isUserEntryAllowed().not()) verifyExpiryDateWhenUserEntryIsDisabled(ocrOutput)
        else verifyExpiryDateWhenUserEntryIsEnabled(ocrOutput, userEntry)
    }

    /**
     * A non-blank user entry decides alone, even over an invalid OCR value. Without one, only a
     * valid OCR value passes, so blank values on both sides give an InvalidContent error.
     */
    private fun verifyExpiryDateWhenUserEntryIsEnabled(
        ocrValue: String?,
        userEntryValue: String?
    ) = when {
        userEntryValue.isNullOrBlank().not() ->
            if (idDocument.isDateStandardStringValid(userEntryValue, FieldName.DATE_OF_EXPIRY).not())
                InvalidContent(FieldId.DATE_OF_EXPIRY) else null

        ocrValue.isNullOrBlank().not() && idDocument.isDateStandardStringValid(ocrValue, FieldName.DATE_OF_EXPIRY) ->
            null

        else -> InvalidContent(FieldId.DATE_OF_EXPIRY)
    }


    /**
     * Only an OCR value that is present and invalid is an error; a missing value passes here.
     */
    private fun verifyExpiryDateWhenUserEntryIsDisabled(ocrValue: String?) =
        when {
            ocrValue.isNullOrBlank().not() && idDocument.isDateStandardStringValid(ocrValue, FieldName.DATE_OF_EXPIRY).not() ->
                InvalidContent(FieldId.DATE_OF_EXPIRY)

            else -> null
        }

    /**
     * Framework fields whose names are not FieldId constants are skipped. The result is the
     * intersection of available and requested fields, with CAN requested for eID-capable
     * documents, and for those documents the fields read via NFC are then removed.
     */
    private fun determineFieldsRequiredAndAvailable(): List<FieldId> {
        val availableFields = idDocument.fieldsMap.keys.mapNotNull {
            try {
                FieldId.valueOf(it.name)
            } catch (e: Exception) {
                return@mapNotNull null
            }
        }.toSet()
        val requestedFields = FieldProvider.mapBackendRequestedFieldsToFieldIdsAndSort(requestedFields)
            .toMutableSet()
            .apply {
                if (idDocument.isEidCoreProcessSupported) this.add(FieldId.CAN)
            }
        val allFieldsRequiredToBeFilledInCurrentSession = availableFields.intersect(requestedFields).toMutableList()

        return if (idDocument.isEidCoreProcessSupported) {
            allFieldsRequiredToBeFilledInCurrentSession.filterOutFieldsThatWillBeReadViaNfc()
        } else {
            allFieldsRequiredToBeFilledInCurrentSession
        }
    }

    /**
     * Only a document that is neither identified nor valid-but-unidentified counts as unknown.
     */
    private fun getUnknownDocumentErrorIfApplicable(): ValidationError? =
        when {
            idDocument.isDocumentIdentified().not() && idDocument.isDocumentValidButUnidentified().not() -> ValidationError.UnknownDocument
            else -> null
        }

    /**
     * Blocks until page jobs finish and returns null when the type is not allowed in the session.
     * documentType is fixed when the object is created.
     */
    override fun getUploadableDocument(): UploadableIdDocumentWithFields? {
        runBlocking {
            processAllImages()
        }

        val calculatedDocumentIdentifierValue = calculatedDocumentIdentifier ?: return null

        return object : UploadableIdDocumentWithFields {
            override val documentType: String = calculatedDocumentIdentifierValue
            /**
             * A check that never ran reports false.
             */
            override fun doIdAndIdWithCheckDigitMatch(): Boolean {
                logger.debug("IdDocumentImplWithOcr: {}", O.a(10649) + doIdNumberAndIdNumberWithCheckDigitMatch)
                return doIdNumberAndIdNumberWithCheckDigitMatch ?: false
            }

            /**
             * Each read removes CAN from the shared fieldContents and returns that live map, so
             * later getDetectedCan calls on this instance find no CAN.
             */
            override val fields: Map<FieldId, IdDocumentFieldContent> get() {
                fieldContents.remove(FieldId.CAN)
                return fieldContents
            }
        }
    }

    /**
     * Blocks so the framework has every pending page before the eID capability is read.
     */
    @get:Throws(InterruptedException::class)
    override val isEidCoreProcessSupported: Boolean get() {
        runBlocking {
            processAllImages()
        }
        return idDocument.isEidCoreProcessSupported
    }

    /**
     * One IdImage per stored page, in enum order, using the compressed bytes. A signature image is
     * appended when the processor supplies one, and filterNotNull drops nulls.
     */
    override val images: List<IdImage> get() =
        originalImages.map {
            IdImage(
                it.key.backendIdentifier(),
                it.value
            )
        }.let {
            it.plus(
                DocumentSignatureProcessor.getSignatureImageIfRequestedByBackendAndPresentOnPhotos(
                    allowedImages,
                    bitmapManipulator,
                    idDocument as de.zalvenex.iddocument.IdDocument
                )
            )
        }.filterNotNull()

    override fun getIdDocumentForOcr(): de.zalvenex.iddocument.IdDocument = idDocument as de.zalvenex.iddocument.IdDocument

    /**
     * Each factory creates a fresh framework document for its group and pairs it with the matching
     * DocumentGroupIdentifier, which controls the unknown-document fallback in
     * calculateReportedDocType.
     */
    companion object {

        private val ocrEngine : OcrImplementation by GlobalKodein.kodein.instance()
        private val idDocumentManager: IdDocumentManager by GlobalKodein.kodein.instance()

        fun createTd1Document(
            allowedDocIdentifiers: List<String>,
            requestedFields: List<String>,
            userEntryAllowed: UserInputFeatureMode,
            allowedImages: List<String>
        ): IdDocumentImplWithOcr {
            return IdDocumentImplWithOcr(
                DocumentGroupIdentifier.TD1_GROUP,
                allowedDocIdentifiers,
                requestedFields,
                idDocumentManager.createUniversalTd1Document(),
                userEntryAllowed,
                allowedImages
            )
        }

        fun createTd3Document(
            allowedDocIdentifiers: List<String>,
            requestedFields: List<String>,
            userEntryAllowed: UserInputFeatureMode,
            allowedImages: List<String>
        ): IdDocumentImplWithOcr {
            return IdDocumentImplWithOcr(
                DocumentGroupIdentifier.TD3_GROUP,
                allowedDocIdentifiers,
                requestedFields,
                idDocumentManager.createUniversalTd3Document(),
                userEntryAllowed,
                allowedImages
            )
        }

        fun createDriversLicenseDocument(
            allowedDocIdentifiers: List<String>,
            requestedFields: List<String>,
            userEntryAllowed: UserInputFeatureMode,
            allowedImages: List<String>
        ): IdDocumentImplWithOcr {
            return IdDocumentImplWithOcr(
                DocumentGroupIdentifier.DRIVER_LICENSE_CARD_GROUP,
                allowedDocIdentifiers,
                requestedFields,
                idDocumentManager.createUniversalDriverLicense(),
                userEntryAllowed,
                allowedImages
            )
        }

        /**
         * The framework document is created by type UB_D_2021 and cast to IdDocumentIdentifiable,
         * which throws if the created document is not one.
         */
        fun createGermanUnionCitizensDocument(
            allowedDocIdentifiers: List<String>,
            requestedFields: List<String>,
            userEntryAllowed: UserInputFeatureMode,
            allowedImages: List<String>
        ): IdDocumentImplWithOcr {
            return IdDocumentImplWithOcr(
                DocumentGroupIdentifier.UB_D_2021,
                allowedDocIdentifiers,
                requestedFields,
                idDocumentManager.createIdDocumentForIdentifier(IdDocumentType.UB_D_2021) as IdDocumentIdentifiable,
                userEntryAllowed,
                allowedImages
            )
        }
    }
}
