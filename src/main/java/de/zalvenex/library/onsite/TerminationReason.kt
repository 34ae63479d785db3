package de.zalvenex.library.onsite

import de.zalvenex.library.onsite.api.R

/**
 * Possible reason for „TerminationReason“. A Termination occurs if the client is not allowed to communicate. When a Termination occurs the process is
 * terminated and must be restarted to continue the process.
 *
 * The following reasons are possible:
 */
enum class TerminationReason(val descriptionStringRes: Int) {
    /** The Mobile token given in [Onsite.startAuthentication] is not valid. */
    INVALID_MOBILE_TOKEN(R.string.aal_terminated_invalid_mobile_token),

    /** A new Mobile token is necessary to continue the AL Process. A Mobile Token only works for one Process. In this case, a new Mobile token must be generated and then passed with [Onsite.startAuthentication] */
    NEW_MOBILE_TOKEN_NEEDED(R.string.aal_terminated_new_mobile_token_needed),

    /** An invalid process was selected in the mobile token service. Ask the user to check if the selected name verification was correct. Reason could be if different document types could be used such as ID card and passport, but driver’s license is not allowed. */
    INVALID_PROCESS_REQUIREMENTS(R.string.aal_terminated_invalid_process_requirements),

    /** The user certificate is not trusted. Thus, the process cannot continue, because the servers would not trust new client sessions. */
    CERTIFICATE_PINNING_FAILED(R.string.aal_terminated_certificate_pinning_failed),

    /** The App requires an update to work properly. */
    INCOMPATIBLE_CLIENT_VERSION(R.string.aal_terminated_incompatible_client_version),

    /** The EID given by the user has become invalid. */
    EID_INVALID(R.string.aal_terminated_eid_invalid),

    /** The eID presented by the user does not support the extended length capability, which is necessary for OnSite. */
    EXTENDED_LENGTH_UNSUPPORTED(R.string.aal_terminated_extended_length_unsupported),

    /**
     * Whenever there is an HTTP Error the Identification process should be terminated.
     * */
    GENERAL_HTTP_ERROR(R.string.aal_terminated_general_http_error),
}
