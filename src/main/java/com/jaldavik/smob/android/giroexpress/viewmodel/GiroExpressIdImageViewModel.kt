/*
 * Drives ID-card photo capture through one SDK document and records which sides are still needed.
 * validateBitmapWithZalvenexSDK creates the document on first use and hands it a copy of each
 * bitmap for the given side. Its callback records the first side detected, flags a repeated side,
 * marks a retry as successful when the other side is detected, and counts failed attempts.
 * removeFromMissingDocumentPages then drops one side from missingDocumentPages, based on the first
 * side detected. All state is written with setValue, so these methods and the callback must run on
 * the main thread.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.zalvenex.library.api.authentication.document.DocumentBuilder
import de.zalvenex.library.api.photo.DocumentType
import de.zalvenex.library.api.photo.IdDocument
import de.zalvenex.library.api.photo.IdDocumentPage
import de.zalvenex.library.api.photo.PictureError
import de.zalvenex.library.api.photo.PictureSetCallback
import de.zalvenex.library.api.photo.createNewDocument

class GiroExpressIdImageViewModel : ViewModel() {

    private val _frontImage = MutableLiveData<IdDocument?>(null)
    val frontImage: LiveData<IdDocument?> = _frontImage

    private val _document = MutableLiveData<IdDocument?>(null)
    val document: LiveData<IdDocument?> = _document

    private val _onDocumentDetected = MutableLiveData(false)
    val onDocumentDetected: LiveData<Boolean> = _onDocumentDetected

    private val _onDocumentRetrySuccess = MutableLiveData(false)
    val onDocumentRetrySuccess: LiveData<Boolean> = _onDocumentRetrySuccess

    /**
     * Counts failed detections other than WRONG_PAGE. It is only reset to 0 by
     * resetDetectionTryCount.
     */
    private val _detectionTryCount = MutableLiveData(0)

    enum class CustomDocumentPage {
        FRONT, BACK, UNDEFINED
    }

    /**
     * The entries must keep the same names as IdDocumentPage, because the code converts in both
     * directions with valueOf(name), which throws on an unknown name.
     */
    private val _firstDetectedDocumentPage = MutableLiveData<CustomDocumentPage>(CustomDocumentPage.UNDEFINED)

    private val _duplicateDocumentPage = MutableLiveData(false)
    val duplicateDocumentPage: LiveData<Boolean> = _duplicateDocumentPage

    /**
     * Starts with both sides; each removeFromMissingDocumentPages call removes at most one.
     */
    val missingDocumentPages = arrayListOf(IdDocumentPage.FRONT, IdDocumentPage.BACK)

    /**
     * Removes IdDocumentPage from [missingDocumentPages]
     */
    fun removeFromMissingDocumentPages() {
        // If FRONT was detected first, FRONT is removed. If nothing is recorded, the list's first
        // entry is removed, so [FRONT, BACK] becomes [BACK]. This branch needs a non-empty list,
        // since it reads index 0.
        _firstDetectedDocumentPage.value?.let { it ->
            if (it != CustomDocumentPage.UNDEFINED) missingDocumentPages.remove(
                IdDocumentPage.valueOf(
                    it.name
                )
            ) else missingDocumentPages.remove(missingDocumentPages[0])
        }
    }

    /**
     * Resets the document detection try count
     */
    fun resetDetectionTryCount() {
        _detectionTryCount.value = 0
    }

    /**
     * Checks if the provided [Bitmap] is an ID document by using the ZalvenexSDK
     * @param bitmap the [Bitmap] to check
     * @param documentBuilder the [DocumentBuilder] from the authentication process
     * @param side the [IdDocumentPage] to be checked
     */
    fun validateBitmapWithZalvenexSDK(bitmap: Bitmap, documentBuilder: DocumentBuilder, side: IdDocumentPage) {
        // The document is created once and reused, so both sides are set on the same document.
        if (_document.value == null) _document.value = documentBuilder.createNewDocument()
        _document.value?.let {
            // The SDK gets a new mutable ARGB_8888 copy, so changes to the caller's bitmap do not
            // reach the document.
            it.setPictureForPage(bitmap.copy(Bitmap.Config.ARGB_8888, true),
                side,
                object : PictureSetCallback {
                    override fun onDocumentDetected(documentType: DocumentType, page: IdDocumentPage, description: String) {
                        _onDocumentDetected.value = true

                        // Example: the first detection of FRONT stores FRONT. Detecting FRONT
                        // again when only one page is missing resets the value to UNDEFINED and
                        // flags a duplicate. Detecting BACK instead marks the retry as successful.
                        if (_firstDetectedDocumentPage.value == CustomDocumentPage.UNDEFINED) {
                            _firstDetectedDocumentPage.value = CustomDocumentPage.valueOf(page.name)
                        } else if (_firstDetectedDocumentPage.value == CustomDocumentPage.valueOf(page.name)) {
                            // While two pages are still missing, detecting the same side again
                            // changes nothing.
                            if (missingDocumentPages.size == 1) {
                                _firstDetectedDocumentPage.value = CustomDocumentPage.UNDEFINED
                                _duplicateDocumentPage.value = true
                            }
                        } else {
                            _onDocumentRetrySuccess.value = true
                        }
                    }

                    override fun onError(error: PictureError) {
                        when (error) {
                            // A wrong-page error is reported as a duplicate and does not count as
                            // a failed attempt.
                            PictureError.WRONG_PAGE -> _duplicateDocumentPage.value = true
                            else -> {
                                _detectionTryCount.value = _detectionTryCount.value?.plus(1)
                                // With counts 1 and 2 both flags are false; from the third failure
                                // on, both become true.
                                _onDocumentDetected.value = _detectionTryCount.value!! >= 3
                                _onDocumentRetrySuccess.value = !(_detectionTryCount.value!! < 3)
                            }
                        }
                    }

                },
                true)
        }
    }
}
