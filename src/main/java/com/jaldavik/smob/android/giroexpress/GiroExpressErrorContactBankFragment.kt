/*
 * Supplies the contact-bank texts to the shared error screen and, when its button is tapped, opens
 * the help link string in whichever app handles ACTION_VIEW.
 */
package com.jaldavik.smob.android.giroexpress

import android.content.Intent
import android.net.Uri
import android.view.View
import com.jaldavik.smob.android.R

open class GiroExpressErrorContactBankFragment : GiroExpressErrorFragmentBase() {
    override val headingTextResource = R.string.gex_error_contact_bank_title
    override val errorTextResource = R.string.gex_error_contact_bank_message
    override val buttonTextResource = R.string.gex_error_contact_bank_button_text
    override fun onContinueButtonClicked(view: View) {
        // The link is read from resources at tap time, so it follows the current configuration.
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.gex_state_failed_helplink)))
        requireActivity().startActivity(intent)
    }
}
