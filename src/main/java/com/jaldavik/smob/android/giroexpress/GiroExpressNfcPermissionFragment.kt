package com.jaldavik.smob.android.giroexpress

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexNfcPermissionFragmentBinding
import com.jaldavik.smob.android.utils.getNfcAdapter

class GiroExpressNfcPermissionFragment : Fragment(R.layout.gex_nfc_permission_fragment) {

    private val binding by viewBinding<GexNfcPermissionFragmentBinding>()
    /**
     * Read fresh on every access, so each check sees the current NFC state; a null adapter counts
     * as disabled.
     */
    private val nfcEnabled get() = requireContext().getNfcAdapter()?.isEnabled ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnContinue.setOnClickListener {
            showDialogOrNavigate()
        }
    }

    private fun showDialogOrNavigate() {
        // If NFC is available and enabled navigate to the next screen immediately
        if (nfcEnabled) {
            navigateToNextScreen()
        } else {
            showDialog()
        }
    }

    /**
     * Cancel goes to giroExpressZalvenexInfoFragment instead of PIN selection. Allow opens the
     * system NFC settings, and onResume moves on once the user comes back with NFC on.
     */
    private fun showDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.gex_nfc_permission_dialog_title))
            .setMessage(getString(R.string.gex_nfc_permission_dialog_message))
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                findNavController().navigate(
                    R.id.giroExpressZalvenexInfoFragment
                )
            }
            .setPositiveButton(getString(R.string.gex_nfc_permission_allow_button)) { _, _ ->
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            }
            .show()
    }

    private fun navigateToNextScreen() {
        findNavController().navigate(
            R.id.action_giroExpressNfcPermissionFragment_to_giroExpressPinSelectionFragment
        )
    }

    /**
     * Also runs on first display, so with NFC already on this screen is skipped without a button
     * press.
     */
    override fun onResume() {
        super.onResume()
        // React to changes in NFC status and navigate if the nfc is enabled
        if (nfcEnabled) {
            navigateToNextScreen()
        }
    }

}
