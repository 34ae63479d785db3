/*
 * Lets the user photograph a receipt for upload once camera permission is granted. The upload
 * button asks the permission view model to check CAMERA. Its hasPermission event launches the
 * camera intent built by AccountingViewModel, and an OK result goes on to the upload screen with
 * an image path, provider URL and access token read back from that view model. A denial shows one
 * of two dialogs, chosen by cameraPermissionRequested and the system rationale flag. Other view
 * model LiveData drive the progress dialog, onboarding navigation, the button's enabled state and
 * the connection-failed screen.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.mka.presentation.permission.PermissionViewModel
import com.jaldavik.mobile.android.appvantage.presentation.utils.ViewState
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAccountingFragmentBinding
import com.jaldavik.mobile.android.mkabanking.presentation.common.PermissionDialog
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountingFragment : Fragment() {

    private val viewModel: AccountingViewModel by viewModel()
    private val permissionViewModel: PermissionViewModel by viewModel()
    private val binding: MkbAccountingFragmentBinding by viewBinding()

    /**
     * Holds the progress dialog currently shown, so the next showIndicatorDialog value can dismiss
     * it; null when none is showing.
     */
    private var dialog: ProgressDialog? = null

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after a
     * permanent denial, so this flag tells the two cases apart.
     */
    private var cameraPermissionRequested = false

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val imagePath = viewModel.getImagePath()
                val providerUrl = viewModel.getProviderUrl()
                val accessToken = viewModel.getAcccessToken()
                // If any of the three values is null, the photo result is dropped and nothing
                // happens.
                if (imagePath != null && providerUrl != null && accessToken != null) {
                    findNavController().navigate(
                        AccountingFragmentDirections.actionAccountingFragmentToAccountingUploadReceiptFragment(
                            imagePath,
                            providerUrl,
                            accessToken
                        )
                    )
                }
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mkb_accounting_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            findViewById<Toolbar>(R.id.t_accounting_toolbar).apply {
                // The toolbar's back icon pops the back stack instead of leaving the activity.
                findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener {
                    findNavController().popBackStack()
                }
            }
        }

        binding.btnAccountingUpload.setOnClickListener {
            permissionViewModel.checkPermission(Manifest.permission.CAMERA)
        }

        viewModel.showOnboardingFragmentEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(
                AccountingFragmentDirections.actionAccountingFragmentToAccountingOnboardingFragment()
            )
        }

        // Every value first dismisses any shown dialog, so two true values never stack dialogs and
        // false only clears.
        viewModel.showIndicatorDialog.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = null
            if (it) {
                dialog = ProgressDialog.create(requireContext(), viewLifecycleOwner, R.string.mkb_accounting_connecting)
                dialog?.show()
            }
        }

        // The emitted value is ignored: any emission opens the camera.
        permissionViewModel.hasPermission.observe(viewLifecycleOwner) {
            cameraLauncher.launch(viewModel.createCameraIntent())
        }

        permissionViewModel.permissionDenied.observe(viewLifecycleOwner) {
            permissionDialog()
        }

        // Observed once per view, not per resume: a new observer would get the current ERROR
        // again and navigate again.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.btnAccountingUpload.isEnabled = viewState == ViewState.DATA_AVAILABLE
            // On ERROR the current provider URL goes to the connection-failed screen.
            if (viewState == ViewState.ERROR) {
                findNavController().navigate(
                    AccountingFragmentDirections.actionAccountingFragmentToAccountingConnectionFailedFragment(
                        viewModel.getProviderUrl()
                    )
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards the result with this fragment's own request code so the view model can compare
        // it with requestCode.
        permissionViewModel.checkPermissionResult(CAMERA_PERMISSION_REQUEST_CODE, requestCode, grantResults)
    }

    private fun permissionDialog() {
        // For example, after the user taps allow (flag true) and denies with "don't ask again",
        // the rationale is false and the settings dialog shows. On first denial from
        // checkPermission the flag is still false, so the explanation dialog shows.
        if (cameraPermissionRequested && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // permanently denied: send the user to the app settings
            PermissionDialog.create(requireContext(),
                R.string.mkb_camera_permission_reminder_title,
                R.string.mkb_accounting_permission_reminder,
                { _, _ ->
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package URI opens this app's details page in system settings.
                        data = Uri.parse("package:${this@AccountingFragment.requireContext().packageName}")
                    }
                    startActivity(intent)
                }).show()
        } else {
            // explain the permission and offer to request it again
            PermissionDialog.create(requireContext(),
                R.string.mkb_camera_permission_dialog_title,
                R.string.mkb_accounting_permission_dialog_text,
                { dialog, _ -> // allow
                    dialog.dismiss()
                    // Set before requesting, so a later denial with no rationale counts as
                    // permanent.
                    cameraPermissionRequested = true
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
                },
                R.string.mkb_permission_do_not_allow,
                { dialog, _ -> // do not allow
                    dialog.dismiss()
                }
            ).show()
        }
    }

    companion object {
        /**
         * Must match the code passed to requestPermissions and to checkPermissionResult.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 10002
    }

}
