/*
 * Shows an unsupported-document error with a button that opens a help link outside the app. The
 * heading and button texts are fixed, while the message depends on the smmState navigation
 * argument.
 */
package com.jaldavik.smob.android.giroexpress

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.navArgs
import com.jaldavik.smob.android.R

/**
 * This screen is shown if an uploaded document is not supported.
 */
internal open class GiroExpressErrorWrongDocumentFragment : GiroExpressErrorFragmentBase() {

    val args by navArgs<GiroExpressErrorWrongDocumentFragmentArgs>()

    // Inherited from GiroExpressErrorFragmentBase
    override val headingTextResource: Int = R.string.gex_error_contact_bank_title
    /**
     * Lazy, so args is only read once the fragment's arguments are attached, not while the
     * fragment is being constructed.
     */
    override val errorTextResource: Int by lazy {
        // Any other smmState, including an empty one, gets the generic not-supported message.
        if (args.smmState == app.strings.O.a(13125)) {
            R.string.gex_error_wrong_document_message
        } else {
            R.string.gex_error_document_not_supported_message
        }
    }
    override val buttonTextResource: Int = R.string.gex_error_contact_bank_button_text

    override fun onContinueButtonClicked(view: View) {
        // ACTION_VIEW with the parsed help URL lets the system pick an app to open it.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                getString(R.string.gex_state_failed_helplink)
            )
        )
        requireActivity().startActivity(intent)
    }
}
