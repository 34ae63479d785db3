package de.zalvenex.library.onsite.api;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int aal_interruption_connection_timeout = 2132018170;

        public static int aal_interruption_eid_authenticate_error = 2132018171;

        public static int aal_interruption_eid_session_expired = 2132018172;

        public static int aal_interruption_general_http_error = 2132018173;

        public static int aal_interruption_nfc_not_active = 2132018174;

        public static int aal_terminated_certificate_pinning_failed = 2132018202;

        public static int aal_terminated_eid_invalid = 2132018203;

        public static int aal_terminated_extended_length_unsupported = 2132018204;

        public static int aal_terminated_general_http_error = 2132018205;

        public static int aal_terminated_incompatible_client_version = 2132018206;

        public static int aal_terminated_invalid_mobile_token = 2132018207;

        public static int aal_terminated_invalid_process_requirements = 2132018208;

        public static int aal_terminated_new_mobile_token_needed = 2132018209;

        public static int blank = 2132018411;
    }
}
