/*
 * Checks a backend session configuration against the callbacks the client supplied, to decide
 * whether each configured feature (document, eID, defect fields) has the client-side part it
 * needs. areAllProcessRequirementsImplementedCorrectly chains three per-feature checks, and each
 * failing check logs an error naming what is missing. Whether documents are required is derived
 * from the completion conditions, the document feature info and the allowed document types. Those
 * types are turned into documents through IdDocumentManager with the injected OCR engine. The two
 * public RequiredAndSetUp queries stand apart from this chain and pair a non-null callback with
 * the matching config section.
 */
package de.zalvenex.library.onsite.util

import de.zalvenex.iddocument.IdDocumentManager
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrImplementation
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.network.DefectFieldsFeatureMode
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.defectfields.DefectFieldsFeature
import de.zalvenex.library.onsite.document.DocumentCallback
import de.zalvenex.library.onsite.eid.EidCallback
import org.kodein.di.generic.instance
import org.slf4j.Logger

internal class FeatureImplementationValidator(
    private val sessionConfiguration: BackendCommunicator.BackendSessionConfig,
    private val eidCallback: EidCallback?,
    private val documentCallback: DocumentCallback?,
    private val defectFieldsFeature: DefectFieldsFeature?)
{
    /**
     * Resolved through the Kodein delegate and only needed when allowed document identifiers are
     * turned into documents.
     */
    private val ocrEngine by GlobalKodein.kodein.instance<OcrImplementation>()
    private val logger: Logger = LogUtil.getLogger(javaClass)

    /**
     * The && chain stops at the first failing check, so the later checks neither run nor log their
     * errors.
     */
    fun areAllProcessRequirementsImplementedCorrectly(): Boolean =
        isFeatureDocumentCorrectlyImplemented() &&
            isFeatureEidCorrectlyImplemented() &&
            isFeatureDefectFieldsCorrectlyImplemented()

    /**
     * Feature Document is required for the backend config and properly implemented.
     */
    fun isDocumentFeatureRequiredAndSetUp(): Boolean =
        documentCallback != null && isDocumentFeatureSupportedInTheSession()

    /**
     * Feature eID is required for the backend config and properly implemented.
     */
    fun isEidFeatureRequiredAndSetUp(): Boolean =
        eidCallback != null && sessionConfiguration.eidFeatureInfo != null

    private fun isFeatureDocumentCorrectlyImplemented(): Boolean {
        // A missing DocumentCallback is only an error when the session really requires documents;
        // when a callback is present, the check passes without looking at the config.
        if (documentCallback == null) {
            if (isImplementationOfDocumentCallbackRequiredInCurrentSession()) {
                logger.error(
                    "Backend Session Configuration requires document feature. " +
                        "Please implement DocumentCallback to support sessions with this kind of configuration " +
                        "and pass it in the startAuthentication() method."
                )
                return false
            }
        }
        return true
    }

    /**
     * Session needs Document Capture.
     */
    private fun isImplementationOfDocumentCallbackRequiredInCurrentSession(): Boolean {
        val isDocumentFeatureSupportedInTheSession = isDocumentFeatureSupportedInTheSession()
        val isEidTheOnlyCompletionCondition = isEidTheOnlyCompletionCondition()
        val areDocumentCaptureFieldsNotEmpty = sessionConfiguration.documentFeatureInfo?.allowedImageIdentifiers?.isNotEmpty() ?: false
        val areDocumentFieldsNotEmpty = sessionConfiguration.documentFeatureInfo?.requiredFields?.isNotEmpty() ?: false
        val areOtherDocumentsThanEidRequired = !areOnlyEidDocumentsRequestedForTheSession()
        // All five conditions must hold. For example, completion conditions [["EID"]] make this
        // false even when document fields are configured, and so does a null documentFeatureInfo,
        // because both list checks fall back to false.
        val isFeatureDocumentRequiredInBackendConfig = (!isEidTheOnlyCompletionCondition) &&
            isDocumentFeatureSupportedInTheSession &&
            areDocumentCaptureFieldsNotEmpty &&
            areDocumentFieldsNotEmpty &&
            areOtherDocumentsThanEidRequired

        logger.debug("isFeatureDocumentRequiredInBackendConfig = $isFeatureDocumentRequiredInBackendConfig")
        return isFeatureDocumentRequiredInBackendConfig
    }

    /**
     * Document capture feature should / will be supported in the session. This constitutes 2 cases:
     * - Document Capture is enabled or
     * - OCR is enabled (we use the same callbacks for this case).
     */
    private fun isDocumentFeatureSupportedInTheSession(): Boolean {
        // isOcrFeatureEnabled is nullable, and comparing it with == true treats null as disabled.
        return (sessionConfiguration.documentFeatureInfo != null) ||
            sessionConfiguration.isOcrFeatureEnabled == true
    }

    private fun isEidTheOnlyCompletionCondition(): Boolean {
        val completionsConditions = sessionConfiguration.completionsConditions ?: return false

        // Only exactly one condition group holding exactly one entry counts, so null, [] or
        // [["EID"],["X"]] all give false; the size checks also keep the [0][0] access in range.
        if (completionsConditions.size != 1 || completionsConditions[0].size != 1) {
            return false
        }

        return completionsConditions[0][0] == "EID"
    }

    /**
     * Checks whether the backend session config allows other documents than eID documents.
     *
     * @return false if the backend session config allows other documents than eID documents
     */
    private fun areOnlyEidDocumentsRequestedForTheSession(): Boolean {
        // Returns false at the first identifier whose document reports isEidCoreProcessSupported
        // == false; a null or empty identifier list yields true.
        sessionConfiguration.documentFeatureInfo?.allowedDocumentIdentifiers?.forEach { allowedDocIdentifier ->
            val document = try {
                IdDocumentType.valueOf(allowedDocIdentifier).let { idDocumentType ->
                    IdDocumentManager(ocrEngine).createIdDocumentForIdentifier(idDocumentType)
                }
            } catch (e: Exception) {
                // An identifier that names no IdDocumentType constant, or whose document creation
                // throws, leaves document null, so the == false test below fails and that
                // identifier does not count as a non-eID document.
                logger.error(e.message)
                null
            }

            if (document?.isEidCoreProcessSupported == false) {
                logger.debug("Backend session config also allows non-eID documents.")
                return false
            }
        }
        return true
    }

    private fun isFeatureEidCorrectlyImplemented(): Boolean {
        // Unlike the document check, any non-null eidFeatureInfo is enough to require the
        // callback.
        if (eidCallback == null && sessionConfiguration.eidFeatureInfo != null) {
            logger.error(
                "Backend Session Configuration requires eID feature. " +
                    "Please implement EidCallback to support sessions with this kind of configuration " +
                    "and pass it in the startAuthentication() method."
            )
            return false
        }
        return true
    }

    private fun isFeatureDefectFieldsCorrectlyImplemented(): Boolean {
        val eidFeatureInfo = sessionConfiguration.eidFeatureInfo
        // Only WITH_USER_ENTRY mode adds requirements; a null eidFeatureInfo or any other mode
        // passes.
        if (eidFeatureInfo?.uploadDefectFieldsFeatureEnabled == DefectFieldsFeatureMode.WITH_USER_ENTRY) {
            // With a null defectFieldsFeature the ?. call yields null, and != true rejects it the
            // same way as an explicit false.
            if (defectFieldsFeature?.checkWhetherCorrectlyImplemented() != true) {
                logger.error(
                    "Backend Session Configuration requires implementation of the Defect Fields Feature. " +
                        "Please implement DefectFieldsCallback to support sessions with this kind of configuration " +
                        "and pass it in the startAuthentication() method."
                )
                return false
            }
            // Defect fields also need document support in the session, meaning either document
            // feature info or OCR being enabled.
            if (!isDocumentFeatureSupportedInTheSession()) {
                logger.error(
                    "Backend Session Configuration problem. Configuration supports Defect Fields feature " +
                        "but has no explicit support for Document feature. " +
                        "Defect fields can not properly work if session is configured for eID-only."
                )
                return false
            }
        }
        return true
    }
}
