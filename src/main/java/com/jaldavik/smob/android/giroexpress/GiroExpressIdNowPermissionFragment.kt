/*
 * Asks for camera and microphone access before moving on to the next screen. Tapping the button
 * requests both permissions; the result handler checks the camera first, then audio. If both are
 * granted it navigates on; otherwise it switches the screen to an error state whose button uses a
 * click listener from the view model. When the view model reports a return from settings and both
 * permissions are now held, the request runs again so the same handler can navigate.
 */
package com.jaldavik.smob.android.giroexpress

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.GexPermissionFragmentBinding
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPermissionsViewModel

class GiroExpressIdNowPermissionFragment : Fragment(R.layout.gex_permission_fragment) {

    companion object {
        /**
         * Lets the result handler tell this request apart from any other permission request
         * delivered to the fragment.
         */
        private const val REQUEST_CODE_VIDEO_LEGITIMATION_PERMISSIONS = 1
        private val requiredPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
    }

    private val viewModel: GiroExpressPermissionsViewModel by activityViewModels()
    private val binding: GexPermissionFragmentBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This view model is scoped to the activity, so the indicator setup is shared with other
        // screens hosted there.
        ViewModelProvider(requireActivity()).get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(3)

        // After returning from the app settings, re-run the request so the result handler can continue
        viewModel.returnFromSettings.observe(viewLifecycleOwner) { returnFromSettings ->
            if (returnFromSettings && arePermissionsGranted()) {
                // When both permissions are already held, the request completes with granted
                // results and no dialog, so the result handler goes straight to navigation.
                requestPermissions()
            }
        }

        // Registered on the fragment lifecycle rather than the view lifecycle. Repeat calls after
        // the view is recreated do not add a second entry, because the registry ignores an
        // observer it already holds.
        lifecycle.addObserver(viewModel)

        binding.btnContinue.setOnClickListener {
            requestPermissions()
        }
    }

    /**
     * Reads the current grant state without prompting. It is true only when every entry in the
     * list is granted.
     */
    private fun arePermissionsGranted(): Boolean =
        GiroExpressIdNowPermissionFragment.requiredPermissions.map {
            ContextCompat.checkSelfPermission(requireContext(), it)
        }.all { it == PackageManager.PERMISSION_GRANTED }

    private fun requestPermissions() {
        requestPermissions(
            GiroExpressIdNowPermissionFragment.requiredPermissions,
            GiroExpressIdNowPermissionFragment.REQUEST_CODE_VIDEO_LEGITIMATION_PERMISSIONS
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code, and interrupted requests with empty results, are not
        // handled here.
        if (requestCode != GiroExpressIdNowPermissionFragment.REQUEST_CODE_VIDEO_LEGITIMATION_PERMISSIONS) return
        if (grantResults.isEmpty()) return

        // Camera is checked first, so if both are denied, only the camera message is shown.
        when {
            !isPermissionGranted(permissions, grantResults, Manifest.permission.CAMERA) ->
                showMissingPermissionInfo(isCameraMissing = true)

            !isPermissionGranted(permissions, grantResults, Manifest.permission.RECORD_AUDIO) ->
                showMissingPermissionInfo(isCameraMissing = false)

            else -> findNavController().navigate(R.id.action_giroExpressIdNowPermissionFragment_to_giroExpressIdNowFragment)
        }
    }

    private fun isPermissionGranted(
        permissions: Array<out String>,
        grantResults: IntArray,
        permissionValue: String
    ): Boolean {
        // Looks the result up by name, because each result sits at the same index as its
        // permission.
        val permissionIndex = permissions.indexOf(permissionValue)
        return grantResults[permissionIndex] == PackageManager.PERMISSION_GRANTED
    }

    private fun showMissingPermissionInfo(isCameraMissing: Boolean) {
        val titleRes = if (isCameraMissing) {
            R.string.gex_permission_camera_missing_title
        } else {
            R.string.gex_permission_recordaudio_missing_title
        }

        val textRes = if (isCameraMissing) {
            R.string.gex_permission_camera_missing_text
        } else {
            R.string.gex_permission_recordaudio_missing_text
        }

        // Swaps the normal image for the error animation. Rebinding the button replaces the
        // request listener, so later taps use the settings listener instead of asking again.
        binding.imgPermissions.visibility = View.INVISIBLE
        binding.lottiePermissionsError.visibility = View.VISIBLE
        binding.tvPermissionsTitle.setText(titleRes)
        binding.tvPermissionsText.setText(textRes)
        binding.btnContinue.setText(R.string.preferences_go_to_settings)
        binding.btnContinue.setOnClickListener(viewModel.getSettingsIntentClickListener(requireContext()))
    }
}
