package de.zalvenex.library.onsite.defectfields

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.iddocument.IdDocument
import de.zalvenex.library.api.defectfields.DefectFields
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.AuthenticationCallback
import de.zalvenex.library.onsite.OnsiteImpl
import de.zalvenex.library.onsite.util.OnsiteMainThreadSwitcher

/**
 * Decides whether defect fields must be collected, either silently through OCR or through the
 * client callback, and resumes the process once they are uploaded.
 */
internal class DefectFieldsFeature(
    val callback: AuthenticationCallback?,
    callbackDispatcher: CallbackDispatcher,
    private val onsite: OnsiteImpl,
) {
    /**
     * Assigned at the start of every run and invoked by successfullyUploaded, so it must be set
     * before any upload can report success.
     */
    private lateinit var doOnceCompleted: () -> Unit
    private val logger = LogUtil.getLogger(javaClass)


    /**
     * Null when the client callback does not also implement DefectFieldsCallback; otherwise every
     * call is dispatched on the main thread.
     */
    private var callbackOnMainThread: DefectFieldsCallback? =
        (this.callback as? DefectFieldsCallback)?.let {
            OnsiteMainThreadSwitcher.wrapDefectFieldsCallbackCallsInMainThread(
                callbackDispatcher,
                it
            )
        }


    /**
     * @return `true` if the callback for the feature is implemented and `false` otherwise
     */
    fun checkWhetherCorrectlyImplemented(): Boolean {
        return callbackOnMainThread!=null
    }

    /**
     * Performs the defect fields feature and moves on with the process when done
     *
     * In case no defect fields are possible, there is no callback and the defect fields feature is not performed.
     *
     * @param certificateSerialNumber The serial number of the certificate of the identity document
     * @param documentType The type of the identity document
     * @param idDocument The identity document which has detected fields for OCR
     * @param doSilently Perform the defect fields feature silently without user interaction
     * @param doOnceFeatureCompleted Callback when document with defect fields has been successfully uploaded
     */
    fun performFeatureOrImmediatelyMoveOn(certificateSerialNumber: Int?, documentType: String?, idDocument: IdDocument, doSilently: Boolean, doOnceFeatureCompleted: () -> Unit) {
        logger.info("defect fields feature started")
        // Stored before any upload starts because the uploader reports success back through
        // successfullyUploaded, not through a return value.
        this.doOnceCompleted = doOnceFeatureCompleted

        val defectFields = DefectFields.getDefectFields(certificateSerialNumber, documentType)

        when (defectFields) {
            DefectFields.Companion.RequiredFields.NONE -> {
                logger.info("no possible defect fields detected")
                doOnceFeatureCompleted()
            }
            DefectFields.Companion.RequiredFields.BIRTH_NAME,
            DefectFields.Companion.RequiredFields.NATIONALITY,
            DefectFields.Companion.RequiredFields.BIRTH_NAME_AND_NATIONALITY -> {
                logger.info("detected possible defect fields: $defectFields")
                val document = IdDocumentWithDefectFieldsImpl(
                    detectedDefectFields = defectFields,
                    idDocForOcr = idDocument,
                )
                val documentUploader = DefectFieldsUploaderImpl(onsite, this)
                // Silent mode skips the user; detectFields runs OCR synchronously here, so the
                // fields are filled before upload reads them.
                if (doSilently) {
                    document.detectFields {
                        logger.info("OCR for defect fields finished: $it")
                    }
                    documentUploader.upload(document)
                } else {
                    // TODO: Can `callbackOnMainThread` without null-check be used here?
                    callbackOnMainThread?.onDefectFieldsRequired(document, documentUploader)
                }
            }
        }
    }

    /**
     * Called by the uploader after the backend accepted the fields; continues the process through
     * the stored continuation.
     */
    fun successfullyUploaded() {
        doOnceCompleted()
    }
}
