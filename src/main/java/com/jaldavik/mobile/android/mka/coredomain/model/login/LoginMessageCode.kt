/*
 * Pairs each named login message case with the code string a response message carries, so callers
 * can look up messages by case instead of by raw string.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

/**
 * Codes are four-character strings matched exactly, so leading zeros count.
 */
enum class LoginMessageCode(
    val code: String
) {
    SUCCESS(
        code = "0020"
    ),
    CHANGE_PIN(
        code = "3932"
    ),
    UNLOCK_PIN(
        code = "3938"
    ),
    PUSH_TAN_ACTIVATION_REQUIRED(
        code = "3961"
    ),
    TAN_REQUIRED(
        code = "3963"
    ),
    ALWAYS_SCA_ACTIVE(
        code = "3983"
    ),
    PERMANENTLY_LOCKED(
        code = "9933"
    ),
    PERMANENTLY_LOCKED_2(
        code = "9934"
    ),
    DEVICE_REGISTRATION_OPTIONAL(
        code = "3986"
    ),
    DEVICE_REGISTRATION_MANDATORY(
        code = "3985"
    ),
    CUSTOMER_DEVICE_ID_CREATED(
        code = "3991"
    );

    /**
     * The set is rebuilt on each call and holds enum cases, not raw code strings.
     */
    companion object {
        /**
         * @return the codes that mean a TAN is required: [TAN_REQUIRED] and [ALWAYS_SCA_ACTIVE].
         */
        fun getTanRequiredCodes(): Set<LoginMessageCode> {
            return setOf(TAN_REQUIRED, ALWAYS_SCA_ACTIVE)
        }
    }
}
