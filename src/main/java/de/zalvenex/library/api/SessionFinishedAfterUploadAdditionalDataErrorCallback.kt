package de.zalvenex.library.api

/**
 * Told when uploading the additional data ended the session with an error.
 */
interface SessionFinishedAfterUploadAdditionalDataErrorCallback {
    fun onProcessTerminated(uploadAdditionalDataTerminationReason: UploadAdditionalDataTerminationReason)
}
