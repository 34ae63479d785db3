package de.zalvenex.library.onsite

import de.zalvenex.library.onsite.api.R

/**
 * Possible reasons for an interrupt. The AL process is not usually terminated during an interruption; it only needs to be resumed in some places.
 *
 * When the interruption can be resolved by the user, he is asked to do so (e.g. by activating the NFC reader).
 *
 * Such an interruption must always be acknowledged by the calling application to inform the [AuthenticationCallback].
 * */
enum class InterruptReason(val descriptionStringRes: Int) {
    /** This reason can be displayed to the user and he can try to restart the AL process. */
    CONNECTION_TIMEOUT(R.string.aal_interruption_connection_timeout),

    /**
     * Whenever there is an HTTP Error the Identification process should be interrupted with this Error.
     * The user can then try to continue the process with the resume function.
     * */
    GENERAL_HTTP_ERROR(R.string.aal_interruption_general_http_error),

    /** This reason can be displayed to the user and notifies him to activate NFC. When NFC is activated, the AL process automatically continues after this interruption and can be displayed to the user optionally. */
    NFC_NOT_ACTIVE(R.string.aal_interruption_nfc_not_active),

    /** Authenticating with NFC leads to an error. This could be because the NFC was moved too quickly. it can be assumed that the user will not be able to solve this interruption on his own. Because of this, he can try to reload the AL process with a new activation code or cancel AL. */
    EID_AUTHENTICATE_ERROR(R.string.aal_interruption_eid_authenticate_error),

    /**
     * The eID session has expired at the eID service, so the authentication process was aborted there.
     * This is not recoverable, because all the already collected information has been lost.
     * */
    EID_SESSION_EXPIRED(R.string.aal_interruption_eid_session_expired)
}
