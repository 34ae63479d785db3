/*
 * Builds the screen content for each exception case of the identification flow. Every function
 * returns a new ZalvenexExceptionScreenState made of string, raw or drawable resource ids, plus
 * the navigation action ids that the exception fragment's buttons use. The functions share no
 * state and can be called in any order. Only mapToNoIDCardExceptionScreen takes an input, which is
 * its primary action id. Any field a function leaves out takes the data class default. By their
 * action ids, token and session errors lead back to method selection, PIN, CAN and PUK errors lead
 * to the matching entry screen, and cases with no retry lead to the IdNow info screen.
 */
package com.jaldavik.smob.android.giroexpress

import com.jaldavik.smob.android.R

/**
 * The card was lost during reading, so the flow restarts at the Zalvenex info screen with the NFC
 * explanation animation.
 */
internal fun mapToCardLostExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_read_process_abort_header,
        description = R.string.gex_read_process_abort_description,
        lottieResId = R.raw.anim_gex_nfc_explanation,
        buttonText = R.string.gex_read_process_start_again,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressZalvenexInfoFragment,
    )

/**
 * A deactivated eID gets a single button with no retry, which sends the user to the IdNow info
 * screen; the second button stays hidden by default.
 */
internal fun mapToCardDeactivatedExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_eid_not_active,
        description = R.string.gex_eid_not_active_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_exception_video_legitimation_button_text,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment
    )

/**
 * This is the fallback for errors that have no dedicated screen, and it offers only the video
 * legitimation route to the IdNow info screen.
 */
internal fun mapToUnhandledExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.hinweis_fehler_unbekannt,
        description = R.string.hinweis_fehler_unbekannt,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_exception_video_legitimation_button_text,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment,
    )

/**
 * For a blocked eID the primary button leads to PUK entry and the second button, switched on here,
 * leads to IdNow info; showInformation shows the PUK information text while showInfoImage turns
 * the image off.
 */
internal fun mapToCardBlockedExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_eid_blocked_header,
        description = R.string.gex_eid_blocked_description,
        lottieResId = 0,
        buttonText = R.string.gex_exception_unlock_eid_button_text,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressEnterPukFragment,
        targetResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment,
        secondButtonText = R.string.gex_exception_video_legitimation_button_text,
        showSecondButton = true,
        informationText = R.string.gex_information_text_puk,
        showInfoImage = false,
        showInformation = true,
    )

/**
 * An invalid eID navigates the same way as a deactivated one, with a single video legitimation
 * button to IdNow info; only the texts differ.
 */
internal fun mapToEIDInvalidExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_eid_invalid_header,
        description = R.string.gex_eid_invalid_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_exception_video_legitimation_button_text,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment,
    )

/**
 * The caller decides through nextResId where the try-again button leads, because that is the only
 * action that varies; for example, passing the method-selection action id makes the retry restart
 * there, while the enabled second button always goes to IdNow info.
 */
internal fun mapToNoIDCardExceptionScreen(nextResId: Int): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_no_id_card_header,
        description = R.string.gex_no_id_card_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.try_again,
        secondButtonText = R.string.gex_exception_video_legitimation_button_text,
        nextResId = nextResId,
        targetResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment,
        showSecondButton = true,
    )

/**
 * When extended length is unsupported, no retry is offered; the only route is video legitimation
 * through IdNow info.
 */
internal fun mapToExtendedLengthUnsupportedExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_extended_length_unsupported_header,
        description = R.string.gex_extended_length_unsupported_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_exception_video_legitimation_button_text,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment,
    )

/**
 * An invalid QR code token restarts identification at method selection, using the shared restart
 * button text.
 */
internal fun mapToInvalidMobileTokenExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_qr_code_invalid_header,
        description = R.string.gex_qr_code_invalid_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_start_ident_process_again,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdMethodSelectionFragment,
    )

/**
 * This shares the timed-out headline with mapToEidSessionExpiredExceptionScreen and also restarts
 * at method selection; the two differ only in their description.
 */
internal fun mapToNewMobileTokenNeededExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_session_timed_out_header,
        description = R.string.gex_new_mobile_token_needed_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_start_ident_process_again,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdMethodSelectionFragment,
    )

/**
 * An expired eID session restarts identification at method selection and shows the maintenance
 * animation.
 */
internal fun mapToEidSessionExpiredExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_session_timed_out_header,
        description = R.string.gex_eid_ession_expired_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_start_ident_process_again,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdMethodSelectionFragment,
    )

/**
 * Unlike the other restart screens, a connection timeout returns to PIN selection rather than to
 * method selection.
 */
internal fun mapToConnectionTimeoutExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_connection_timeout_header,
        description = R.string.gex_connection_timeout_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_start_ident_process_again,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressPinSelectionFragment,
    )

/**
 * An authentication error restarts the flow at method selection, using the shared restart button
 * text.
 */
internal fun mapToEidAuthenticateErrorExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_authenticate_error_header,
        description = R.string.gex_authenticate_error_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_start_ident_process_again,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdMethodSelectionFragment,
    )

/**
 * Any general HTTP failure gets the same restart target and button as the authentication error
 * screen.
 */
internal fun mapToGeneralHttpErrorExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_general_http_error_header,
        description = R.string.gex_general_http_error_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_start_ident_process_again,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdMethodSelectionFragment,
    )

/**
 * A certificate pinning failure offers no restart, only the video legitimation route to IdNow
 * info.
 */
internal fun mapToCertificatePinningFailedExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_certificate_pinning_failed_header,
        description = R.string.gex_certificate_pinning_failed_description,
        lottieResId = R.raw.maintenance,
        buttonText = R.string.gex_exception_video_legitimation_button_text,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment,
    )

/**
 * Only the texts are set, so every other field comes from the defaults: the maintenance animation,
 * R.string.next as button text, nextResId and targetResId of 0, and the second button hidden.
 */
internal fun mapToIncompatibleClientVersionExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_incompatible_client_version_header,
        description = R.string.gex_incompatible_client_version_description,
    )

/**
 * This has the same defaults-only shape as the incompatible client version screen and differs only
 * in its two strings.
 */
internal fun mapToInvalidProcessRequirementsExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_invalid_process_requirements_header,
        description = R.string.gex_invalid_process_requirements_description,
    )

/**
 * With two PIN tries left, the single button returns straight to PIN entry for another attempt.
 */
internal fun mapToPinWrongTwoPinTriesLeftRequiredExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_wrong_pin_exception_header,
        description = R.string.gex_wrong_pin_exception_description,
        lottieResId = R.drawable.ic_illu_change_pin,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressPinEntryFragment,
        buttonText = R.string.gex_change_pin_wrong_button_text
    )

/**
 * With one PIN try left, the primary button leads to CAN information rather than PIN entry, and a
 * second button offers IdNow info instead.
 */
internal fun mapToPinWrongOnePinTriesLeftRequiredExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_wrong_pin_exception_header,
        description = R.string.gex_one_pin_try_left_exception_description,
        lottieResId = R.drawable.ic_illu_change_pin,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressEnterCanInformation,
        targetResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment,
        buttonText = R.string.next,
        secondButtonText = R.string.gex_exception_video_legitimation_button_text,
        showSecondButton = true
    )

/**
 * The transport PIN case uses its own change-PIN strings and returns to transport PIN entry with a
 * single button.
 */
internal fun mapToTransportPinWrongOnePinTriesLeftRequiredExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.change_ping_wrong_headline,
        description = R.string.change_pin_wrong_text,
        lottieResId = R.drawable.ic_illu_change_pin,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressEnterTransportPinFragment,
        buttonText = R.string.change_pin_wrong_button_text
    )

/**
 * A wrong CAN uses the same two-button navigation as the one-try-left PIN screen: CAN information
 * first, with IdNow info as the alternative.
 */
internal fun mapToCanWrongPinRequiredExceptionScreen(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_wrong_can_exception_header,
        description = R.string.gex_wrong_can_exception_description,
        lottieResId = R.drawable.ic_illu_change_pin,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressEnterCanInformation,
        targetResId = R.id.action_giroExpressExceptionFragment_to_giroExpressIdNowInfoFragment,
        buttonText = R.string.next,
        secondButtonText = R.string.gex_exception_video_legitimation_button_text,
        showSecondButton = true
    )

/**
 * For a wrong PUK the primary button, which keeps the default R.string.next text, returns to PUK
 * entry.
 */
internal fun mapToPukWrong(): ZalvenexExceptionScreenState =
    ZalvenexExceptionScreenState(
        headline = R.string.gex_wrong_puk_header,
        description = R.string.gex_wrong_puk_description,
        lottieResId = R.drawable.ic_illu_change_pin,
        nextResId = R.id.action_giroExpressExceptionFragment_to_giroExpressEnterPukFragment,
        showSecondButton = true
    )
