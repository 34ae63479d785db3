package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadProgressCallback
import de.zalvenex.library.api.UploadTerminationReason

/**
 * The callback which can provide progress of the document upload.
 */
interface DocumentsCallback : UploadProgressCallback, SessionFinishedCallback {
    /**
     * Upload errors and process termination come through separate methods with different reason
     * types.
     */
    fun onError(error: UploadDocumentsError)

    fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason)
}
