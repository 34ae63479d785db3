package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.defectfields.DefectFields
import de.zalvenex.library.api.network.BackendCommunicator

/**
 * Data collected during the authentication session.
 */
data class SessionData(
    var backendSessionConfig: BackendCommunicator.BackendSessionConfig? = null,
    var defectFieldsDetected: DefectFields.Companion.RequiredFields = DefectFields.Companion.RequiredFields.NONE,
    var determinedDocumentTypeFromEid: String? = null
)
