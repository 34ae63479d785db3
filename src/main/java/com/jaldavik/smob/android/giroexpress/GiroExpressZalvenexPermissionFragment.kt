/*
 * Shows the camera permission screen of the GiroExpress flow and moves on to the NFC permission
 * screen once the camera permission is granted. The Continue button requests the permission. A
 * denial switches the screen to an error state whose button opens the system settings through the
 * activity-scoped GiroExpressPermissionsViewModel. When returnFromSettings reports true and the
 * permission is now granted, the request is sent again so that the granted result drives the
 * navigation.
 */
package com.jaldavik.smob.android.giroexpress

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexPermissionFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPermissionsViewModel

class GiroExpressZalvenexPermissionFragment : Fragment(R.layout.gex_permission_fragment) {
    private val viewModel by activityViewModels<GiroExpressPermissionsViewModel>()
    private val binding by viewBinding<GexPermissionFragmentBinding>()
    /**
     * The permission is checked again on every read, so it reflects changes the user made in the
     * settings.
     */
    private val permissionGranted
        get() = ContextCompat.checkSelfPermission(
            requireContext(),
            requiredPermission
        ) == PackageManager.PERMISSION_GRANTED


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvPermissionsTitle.setText(R.string.gex_permissions_zalvenex_title)
        binding.tvPermissionsText.setText(R.string.gex_permissions_zalvenex_text)
        viewModel.returnFromSettings.observe(viewLifecycleOwner, Observer {
            if (it && permissionGranted) {
                requestPermission()
            }
        })
        // Registered on the fragment's lifecycle, not the view's, so the view model receives this
        // fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        binding.btnContinue.setOnClickListener { requestPermission() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry is inspected, which matches requestPermission asking for a single
        // permission. An empty result, as when the request is cancelled, is ignored.
        if (requestCode == REQUEST_CODE_ZALVENEX_PERMISSIONS && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            if (permissions[0] == requiredPermission) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    findNavController().navigate(R.id.action_giroExpressZalvenexPermissionFragment_to_giroExpressNfcPermissionFragment)
                } else {
                    binding.imgPermissions.visibility = View.INVISIBLE
                    binding.lottiePermissionsError.visibility = View.VISIBLE
                    binding.tvPermissionsTitle.setText(R.string.gex_permissions_zalvenex_missing_title)
                    binding.tvPermissionsText.setText(R.string.gex_permissions_zalvenex_missing_text)
                    binding.btnContinue.setText(R.string.preferences_go_to_settings)
                    // Replaces the request listener, so from now on the button opens the settings
                    // instead of asking again.
                    binding.btnContinue.setOnClickListener(
                        viewModel.getSettingsIntentClickListener(
                            requireContext()
                        )
                    )
                }
            }

        }
    }

    private fun requestPermission() {
        requestPermissions(
            arrayOf(requiredPermission),
            REQUEST_CODE_ZALVENEX_PERMISSIONS
        )
    }

    companion object {
        /**
         * Must match the value checked in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_ZALVENEX_PERMISSIONS = 2
        private const val requiredPermission = Manifest.permission.CAMERA
    }
}
