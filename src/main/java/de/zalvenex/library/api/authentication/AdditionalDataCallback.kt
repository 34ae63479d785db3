package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.SessionFinishedAfterUploadAdditionalDataErrorCallback

/**
 * Interface for handling the responses of the additional data upload.
 */
interface AdditionalDataCallback : SessionFinishedCallback,
    SessionFinishedAfterUploadAdditionalDataErrorCallback,
    ImagesRequiredCallback
