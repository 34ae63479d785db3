/*
 * Works out which identity-document type and page a photo shows by asking the IdDocumentManager's
 * IdDocument objects whether a page name fits the image. For a first picture, every allowed type
 * is tried against the expected page, and then optionally against the other missing mandatory
 * pages. For a later picture, the already known document is checked first, then other missing
 * pages, then pages already submitted, so that a duplicate (WRONG_PAGE) can be told apart from no
 * match (NOT_DETECTED). The page sets are read from the two supplied functions on every call, and
 * each single check is reported to analytics.
 */
package de.zalvenex.library.identphoto

import android.graphics.Bitmap
import de.zalvenex.iddocument.IdDocument
import de.zalvenex.iddocument.IdDocumentCheckResult
import de.zalvenex.iddocument.IdDocumentCheckResult.MAYBE_VALID
import de.zalvenex.iddocument.IdDocumentCheckResult.VALID
import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.analytics.EventData
import de.zalvenex.library.api.photo.IdDocumentPage
import de.zalvenex.library.api.photo.PictureError
import de.zalvenex.library.api.util.Analytics
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.identphoto.PageManager.Companion.toPageName
import org.kodein.di.generic.instance

@Suppress("TooManyFunctions")
class OcrDocumentDetector(private val possibleIdentPhotoDoctypes: List<IdentPhotoDocType>,
                          private val idDocumentManager: IdDocumentManager,
                          private val getMandatoryPages: () -> Set<IdDocumentPage>,
                          private val getMissingMandatoryPages: () -> List<IdDocumentPage>) {

    private val logger = LogUtil.getLogger(this::class.java)
    /**
     * This is resolved from the global Kodein container through a property delegate, not passed in
     * with the constructor.
     */
    private val analytics: Analytics by GlobalKodein.kodein.instance()

    /**
     * Returns null when neither the expected page nor, if allowed, any other missing mandatory
     * page is accepted by any allowed document type.
     */
    fun tryToDetectDocumentTypeIfWasNotDetectedBefore(picture: Bitmap,
                                                      expectedPage: IdDocumentPage,
                                                      tryToMapAsOtherMissingMandatoryPage: Boolean): DetectedDocument? {
        // Every doc type in the constructor list is tried against the expected page only, and the
        // first one that accepts the picture wins.
        val documentType = determineDocumentTypeFromPicture(picture, expectedPage)
        if (documentType != null) {
            return DetectedDocument(expectedPage, documentType, picture)
        }

        if (tryToMapAsOtherMissingMandatoryPage) {
            // The expected page is removed because it has just failed. For example, missing
            // {FRONT, BACK} with expected FRONT leaves {BACK} to try against all doc types.
            return tryToDetectDocumentFromPictureAndPossiblePages(getMissingMandatoryPages().toSet() - expectedPage, picture)
        }

        return null //could not detect image
    }

    /**
     * Reports through callbacks instead of a return value, and every branch calls exactly one of
     * onDocumentDetected or onDetectionError. The page is verified against the IdDocument
     * established from the first image, not against a freshly created one.
     */
    fun userSubmittedNextRequiredPageTryToDetectTheType(idDocumentDefinedFromTheFirstImage: IdDocument,
                                                        previouslyUsedDocumentType: IdentPhotoDocType,
                                                        picture: Bitmap,
                                                        page: IdDocumentPage,
                                                        tryToMapAsOtherMissingMandatoryPage: Boolean,
                                                        onDocumentDetected: (document: DetectedDocument) -> Unit,
                                                        onDetectionError: (error: PictureError) -> Unit) {
        val verificationResult = idDocumentDefinedFromTheFirstImage.isPageNameCorrectForImage(page.toPageName(), picture)
        // This check is tracked here. Any fallback checks below are tracked again, one event per
        // page tried.
        trackIfExpectedDocumentSideIsProvided(previouslyUsedDocumentType, page, verificationResult)

        // MAYBE_VALID is accepted the same as VALID, so an uncertain OCR result still counts as
        // the requested page.
        if (verificationResult == VALID || verificationResult == MAYBE_VALID) {
            onDocumentDetected(DetectedDocument(page, previouslyUsedDocumentType, picture))
        } else {
            // Without remapping, a failed check ends at once with NOT_DETECTED, and the other
            // pages are never examined.
            if (tryToMapAsOtherMissingMandatoryPage) {
                checkIfPictureMatchesOtherPages(picture, page, previouslyUsedDocumentType, onDocumentDetected, onDetectionError)
            } else {
                logger.warn("Detected document type does not match previously detected type or the page is wrong." +
                            " Expected document type: ${previouslyUsedDocumentType.name}. Expected page: ${page.name}")
                onDetectionError(PictureError.NOT_DETECTED)
            }
        }
    }

    private fun checkIfPictureMatchesOtherPages(picture: Bitmap,
                                                alreadyTriedOutPageThatDidNotMatch: IdDocumentPage,
                                                previouslyUsedDocumentType: IdentPhotoDocType,
                                                onDocumentDetected: (document: DetectedDocument) -> Unit,
                                                onDetectionError: (error: PictureError) -> Unit) {
        // Only missing mandatory pages other than the one that just failed are tried, all against
        // the previously used document type.
        val documentPin = tryToMapPictureToOtherPossiblePagesOfASpecificDocumentType(picture, previouslyUsedDocumentType, getMissingMandatoryPages().toSet() - alreadyTriedOutPageThatDidNotMatch)
        if (documentPin != null && documentPin.documentType == previouslyUsedDocumentType) {
            onDocumentDetected(documentPin)
        } else {
            // This is reached only when no remaining missing page accepted the picture. Next it
            // checks whether the picture repeats a page the user has already provided.
            checkIfPictureMatchesAlreadySubmittedPages(picture, previouslyUsedDocumentType, onDetectionError)
        }
    }

    private fun checkIfPictureMatchesAlreadySubmittedPages(picture: Bitmap,
                                                           previouslyUsedDocumentType: IdentPhotoDocType,
                                                           onDetectionError: (error: PictureError) -> Unit) {
        // Already submitted pages are the mandatory pages minus the missing ones. For example,
        // mandatory {FRONT, BACK} with missing {BACK} gives {FRONT}.
        val alreadySubmittedMandatoryPages = getMandatoryPages() - getMissingMandatoryPages().toSet()
        val documentPin = tryToMapPictureToOtherPossiblePagesOfASpecificDocumentType(picture, previouslyUsedDocumentType, alreadySubmittedMandatoryPages)
        if (documentPin != null && documentPin.documentType == previouslyUsedDocumentType) {
            logger.warn("A picture of $alreadySubmittedMandatoryPages already exists")
            // A match here means the picture shows a page that was already captured, so it is
            // rejected as a wrong page rather than as undetected.
            onDetectionError(PictureError.WRONG_PAGE)
        } else {
            logger.warn("Document type could not be detected or it does not match previously detected type")
            onDetectionError(PictureError.NOT_DETECTED)
        }
    }

    private fun tryToMapPictureToOtherPossiblePagesOfASpecificDocumentType(picture: Bitmap,
                                                                           documentTypeAgainstWhichToVerifyImage: IdentPhotoDocType,
                                                                           possiblePages: Set<IdDocumentPage>): DetectedDocument? {
        // Pages are tried in the set's iteration order, and the first accepted page is returned.
        // Each attempt creates a new IdDocument and emits one analytics event.
        possiblePages.forEach { page ->
            if (isPictureAPageOfDocumentType(picture, page, documentTypeAgainstWhichToVerifyImage))  {
                logger.debug("Expected document type ${documentTypeAgainstWhichToVerifyImage.externallyReportedDocType} was detected.")
                return DetectedDocument(page, documentTypeAgainstWhichToVerifyImage, picture)
            }
        }
        return null
    }

    /**
     * Removes the first page on each recursive step until some page matches or the set is empty.
     * Each step tries every allowed doc type, so the number of checks grows as pages × doc types.
     */
    private tailrec fun tryToDetectDocumentFromPictureAndPossiblePages(possiblePages: Set<IdDocumentPage>,
                                               picture: Bitmap): DetectedDocument? {
        if (possiblePages.isEmpty()) {
            return null
        }

        val tryPage = possiblePages.first()
        val documentType = determineDocumentTypeFromPicture(picture, tryPage)
        if (documentType != null) {
            logger.debug("Document was detected as ${documentType.externallyReportedDocType}, page: ${tryPage.name}")
            return DetectedDocument(tryPage, documentType, picture)
        } else {
            return tryToDetectDocumentFromPictureAndPossiblePages(possiblePages - tryPage, picture)
        }
    }

    /**
     * Returns the first doc type in constructor-list order that accepts the picture for this page,
     * or null if none does.
     */
    private fun determineDocumentTypeFromPicture(picture: Bitmap, page: IdDocumentPage): IdentPhotoDocType? {
        possibleIdentPhotoDoctypes.forEach { docType ->
            if (isPictureAPageOfDocumentType(picture, page, docType)) {
                return docType
            }
        }
        return null //could not detect image
    }

    private fun isPictureAPageOfDocumentType(picture: Bitmap,
                                             page: IdDocumentPage,
                                             docType: IdentPhotoDocType): Boolean {
        // A new IdDocument is built from the doc type's framework identifier for every single
        // check.
        val idDoc = idDocumentManager.createIdDocumentForIdentifier(docType.idDocFrameworkDocType)
        val verificationResult = idDoc.isPageNameCorrectForImage(page.toPageName(), picture)

        trackIfExpectedDocumentSideIsProvided(docType, page, verificationResult)

        return verificationResult == VALID || verificationResult == MAYBE_VALID
    }

    private fun trackIfExpectedDocumentSideIsProvided(docType: IdentPhotoDocType, page: IdDocumentPage, verificationResult: IdDocumentCheckResult) {
        // The event label includes the doc type's string form and the page name, and the check
        // result's name is the event value.
        analytics.track(EventData("OcrResults", "ocr - $docType expected side ${page.name}", verificationResult.name))
    }
}
