/*
 * Uploads an ID document once OCR has run: NFC observation is paused, the document is validated
 * against forbidden identifiers from the backend session config, and it is then either handed back
 * as invalid or sent with filtered images. Upload outcomes are passed to OnsiteImpl as progress
 * updates, success, termination or an interruption whose retry reruns the whole upload.
 */
package de.zalvenex.library.onsite.documents

import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.analytics.EventData
import de.zalvenex.library.api.documents.IdImage
import de.zalvenex.library.api.documents.UploadableIdDocumentWithImages
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.util.Analytics
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.InterruptReason
import de.zalvenex.library.onsite.OnsiteImpl
import de.zalvenex.library.onsite.TerminationReason
import de.zalvenex.library.onsite.document.DocumentBuilder
import de.zalvenex.library.onsite.document.DocumentCallback
import de.zalvenex.library.onsite.document.DocumentUploader
import de.zalvenex.library.onsite.document.IdDocument
import org.kodein.di.generic.instance
import app.strings.O

/**
 * This class has to be used by the [DocumentCallback] to trigger the actual upload.
 */
internal class DocumentUploaderImpl(private val onsite: OnsiteImpl) : DocumentUploader {
	private val analytics: Analytics by GlobalKodein.kodein.instance()

	override fun upload(document: IdDocument) {
		// NFC observation is resumed only on the invalid path when a builder is present, or after
		// a successful upload of an eID-capable document.
		onsite.nfcBroadcastReceiver.pauseObserver()
		val logger = LogUtil.getLogger(javaClass)
		(document as UploadableDocumentDataProvider).runOcrForTheUpload {
			logger.info(O.a(201))
			// A missing backend config or feature info gives an empty list, so validation then
			// runs with no forbidden identifiers.
			val forbiddenDocumentIdentifiers = onsite.sessionConfig.backendSessionConfig?.documentFeatureInfo?.forbiddenDocumentIdentifiers.orEmpty()
			val validationErrors = document.validate(forbiddenDocumentIdentifiers)
			if (validationErrors.isNotEmpty()) {
				logger.warn("document invalid: $validationErrors")
				(onsite.sessionState.documentBuilderImpl as? DocumentBuilder)?.let { builder ->
					onsite.documentCallback?.onDocumentInvalid(builder, document, validationErrors, this)
					onsite.nfcBroadcastReceiver.registerObserver()
				}
			} else {
				logger.info("document valid, will start upload")
				val uploadableDocument = document.getUploadableDocument()
				if (uploadableDocument == null) {
					logger.error("Could not transform document into uploadable form")
					return@runOcrForTheUpload
				}
				this.analytics.track(EventData("UPLOAD_DOCUMENT", "SENT_DOCUMENT_TYPE - ${uploadableDocument.documentType}"))
				// Read before the upload starts, so the success handler reports the CAN detected
				// at this point.
				val can = document.getDetectedCan()

				val requiredImages = getImagesForUpload(document)
				onsite.backendCommunicator.uploadDocuments(
					uploadableDocument,
					requiredImages,
					object : BackendCommunicator.UploadDataProgressCallback {
						override fun onProgressChanged(newProgress: Int) {
							logger.info("New upload progress $newProgress%")
							onsite.onUploadProgressChanged(newProgress)
						}

						override fun onNoTriesLeft() {
							logger.warn("no tries left. NEW_MOBILE_TOKEN_NEEDED")
							onsite.terminateProcess(TerminationReason.NEW_MOBILE_TOKEN_NEEDED)
						}

						override fun onSuccess() {
							val idDocumentForOcr = document.getIdDocumentForOcr()
							// enable processing again after it was paused
							if (document.isEidCoreProcessSupported) {
								onsite.nfcBroadcastReceiver.registerObserver()
							}
							onsite.documentUploadingSuccessful(document.isEidCoreProcessSupported, can, idDocumentForOcr)
						}

						override fun onConnectionTimeout() {
							// The retry calls upload(document) from the start, so NFC is paused
							// again and OCR and validation run again before re-sending.
							onsite.processInterrupted(InterruptReason.CONNECTION_TIMEOUT) {
								upload(document)
							}
						}

						override fun onWrongCertificateHash() {
							logger.warn("onWrongCertificateHash")
							onsite.terminateProcess(TerminationReason.CERTIFICATE_PINNING_FAILED)
						}

						override fun onGeneralHttpError() {
							logger.warn("onGeneralHttpError")
							onsite.processInterrupted(InterruptReason.GENERAL_HTTP_ERROR) {
								upload(document)
							}
						}

						override fun onExhaustedGeneralHttpError() {
							logger.warn(O.a(1972))
							onsite.terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
						}
					}
				)
			}
		}
	}

	/**
	 * Keeps only images whose photoIdentifier is in the backend allowlist, and an empty allowlist
	 * sends no images. For example, with allowed {A} and images A, B, A, the set drops the
	 * duplicate and filtering leaves [A], in first-occurrence order.
	 */
	private fun getImagesForUpload(document: IdDocument): List<IdImage> {
		val allowedImages = onsite.sessionConfig.backendSessionConfig?.documentFeatureInfo?.allowedImageIdentifiers.orEmpty()
		val imagesForUpload = if (allowedImages.isNotEmpty()) {
			(document as? UploadableIdDocumentWithImages)?.images.orEmpty()
		} else emptyList()

		return imagesForUpload
			.toMutableSet()
			.apply {
				removeAll { !allowedImages.contains(it.photoIdentifier) }
			}
			.toList()
	}
}
