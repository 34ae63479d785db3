/*
 * Sends the birth name and nationality code held by a defect-fields document to the backend and
 * routes the outcome. Success reports back to the owning DefectFieldsFeature so the process
 * continues. Timeouts and general HTTP errors interrupt the onsite process with a retry that
 * re-runs upload on the same document. A wrong certificate hash, exhausted HTTP errors and no
 * tries left terminate the process.
 */
package de.zalvenex.library.onsite.defectfields

import app.strings.StringTable
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.InterruptReason
import de.zalvenex.library.onsite.OnsiteImpl
import de.zalvenex.library.onsite.TerminationReason
import org.kodein.di.direct
import org.kodein.di.generic.instance

internal class DefectFieldsUploaderImpl(
    private val onsite: OnsiteImpl,
    private val defectFieldsFeature: DefectFieldsFeature,
) : DefectFieldsUploader {
    private val logger = LogUtil.getLogger(javaClass)

    /**
     * Resolved from the global Kodein container when the uploader is built; it is internal and
     * mutable so same-module code can swap it before upload.
     */
    internal var backendCommunicator: BackendCommunicator = GlobalKodein.kodein.direct.instance()

    override fun upload(document: IdDocumentWithDefectFields) {
        // Smart-casts to reach fieldContents; passing any other IdDocumentWithDefectFields
        // implementation throws ClassCastException.
        document as IdDocumentWithDefectFieldsImpl
        // Each value is null when the document holds no entry for that field.
        val nationalityCode =
            document.fieldContents[FieldId.NATIONALITY_CODE]
        val birthName =
            document.fieldContents[FieldId.BIRTH_NAME]

        backendCommunicator.sendDefectFields(
            nationality = nationalityCode,
            birthName = birthName,
            defectFieldsCallback = object : BackendCommunicator.UploadDataCallback {
                override fun onConnectionTimeout() {
                    logger.warn(StringTable.lookup(14830))
                    // The retry lambda reads the field contents again, so edits made to the
                    // document before retrying are what gets sent.
                    onsite.processInterrupted(InterruptReason.CONNECTION_TIMEOUT) { upload(document) }
                }

                override fun onWrongCertificateHash() {
                    logger.error("onWrongCertificateHash during defect fields upload")
                    onsite.terminateProcess(TerminationReason.CERTIFICATE_PINNING_FAILED)
                }

                override fun onGeneralHttpError() {
                    logger.error("onGeneralHttpError during defect fields upload")
                    onsite.processInterrupted(InterruptReason.GENERAL_HTTP_ERROR) { upload(document) }
                }

                override fun onExhaustedGeneralHttpError() {
                    logger.error("onExhaustedGeneralHttpError during defect fields upload")
                    onsite.terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
                }

                override fun onSuccess() {
                    logger.info("onSuccess defect fields")
                    defectFieldsFeature.successfullyUploaded()
                }

                override fun onNoTriesLeft() {
                    logger.error("onNoTriesLeft during defect fields upload")
                    onsite.terminateProcess(TerminationReason.NEW_MOBILE_TOKEN_NEEDED)
                }
            },
        )
    }
}
