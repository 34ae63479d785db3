/*
 * Shows a device-registration prompt whose visibility and remaining-days text follow the
 * pending-registration state held in an activity-scoped shared view model. Tapping the prompt asks
 * this fragment's own view model to start registration. That view model replies with a navigation
 * event, which opens either a user-selection sheet or an institute chooser, or with a success or
 * error event. The institute chooser reports back through a fragment result on the parent
 * fragment. Success from either the result listener or the view model opens the same success
 * bottom sheet.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfDeviceRegistrationFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.sca.ScaOrPendingDeviceRegistrationsSharedViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class RegisterDeviceFragment :
    RegisterDeviceBaseFragment<RegisterDeviceViewModel>(
        R.layout.nbf_device_registration_fragment,
        RegisterDeviceViewModel::class
    ) {

    private val sharedViewModel: ScaOrPendingDeviceRegistrationsSharedViewModel by activityViewModel()

    private val binding: NbfDeviceRegistrationFragmentBinding by viewBinding()
    /**
     * Resolved lazily because requireParentFragment throws until the fragment is attached, so
     * resolving it during construction would fail.
     */
    override val fragmentResultTargetFragment: Fragment by lazy {
        requireParentFragment()
    }
    /**
     * The base class receives this key together with the parent target above; the same key is
     * handed to the user-selection destination below.
     */
    override val requestKey: String = REQUEST_KEY_USER_SELECTION

    companion object {
        private const val REQUEST_KEY_REGISTER_DEVICE_FOR_INSTITUTE =
            "REQUEST_KEY_REGISTER_DEVICE_FOR_INSTITUTE"
        private const val REQUEST_KEY_USER_SELECTION =
            "REQUEST_KEY_USER_SELECTION_FROM_REGISTER_DEVICE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the parent fragment under the same key that is passed to the institute
        // chooser, so that screen's result comes back here. A missing success flag reads as false,
        // and no sheet is shown.
        requireParentFragment().setFragmentResultListener(
            REQUEST_KEY_REGISTER_DEVICE_FOR_INSTITUTE,
        ) { _, bundle ->
            val registerSuccess = bundle.getBoolean(
                "RESULT_KEY_SUCCESS_REGISTER_DEVICE_FOR_INSTITUTE"
            )

            if (registerSuccess) {
                showSuccessBottomSheet(loginName = bundle.getString("RESULT_KEY_BANK_NAME_REGISTER_DEVICE_FOR_INSTITUTE"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(sharedViewModel) {
            // Data shows the widget and Empty hides it. Any other state leaves the current
            // visibility unchanged.
            pendingDeviceRegistrationData.observe(viewLifecycleOwner) { viewState ->
                if (viewState is RegisterDeviceViewModel.ViewState.Data) {
                    setupWidget(viewState.remainingDays)
                } else if (viewState is RegisterDeviceViewModel.ViewState.Empty) {
                    binding.root.isVisible = false
                }
            }
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            // The when is used as an expression with no else branch, so every NavigationAction
            // case has to map to a destination.
            val navAction = when (it) {
                is RegisterDeviceViewModel.NavigationAction.SelectUser -> {
                    // Lists become arrays for the navigation arguments. The request key tells the
                    // sheet which key to answer under.
                    NbfNavigationDirections.toRegisterDeviceUserSelectionBottomSheetFragment(
                        it.data.toTypedArray(),
                        requestKey
                    )
                }

                is RegisterDeviceViewModel.NavigationAction.SelectInstitute -> {
                    NbfNavigationDirections.toChooseInstituteForRegisterDeviceFragment(
                        it.data.toTypedArray(),
                        REQUEST_KEY_REGISTER_DEVICE_FOR_INSTITUTE
                    )
                }
            }

            findNavController().navigate(navAction)
        }

        // The event value is used as the login name in the success text.
        viewModel.successEvent.observe(viewLifecycleOwner) {
            showSuccessBottomSheet(it)
        }

        viewModel.errorEvent.observeWithErrorBottomsheet(
            this,
        )

        // The whole root view is the tap target, including its link text.
        binding.root.setOnClickListener {
            viewModel.onRegisterClick(requireActivity())
        }
    }

    /**
     * A null day count is treated as 0, both to pick the plural form and as the number shown. For
     * example, null gives quantity 0, and 3 gives the form for 3 with "3" in the text.
     */
    private fun setupWidget(remainingDays: Int?) {
        binding.root.isVisible = true
        binding.root.text = getString(
            R.string.nbf_device_registration_title,
            resources.getQuantityString(
                R.plurals.numberOfDaysDative,
                remainingDays ?: 0,
                remainingDays ?: 0
            )
        )
        binding.root.link = getString(
            R.string.nbf_device_registration_action_btn
        )
    }

    /**
     * Shown through the child fragment manager, so the sheet belongs to this fragment. A null
     * login name becomes an empty string in the message.
     */
    private fun showSuccessBottomSheet(loginName: String?) {
        NbfInfoBottomSheet.show(
            childFragmentManager,
            NbfInfoBottomSheet.Args(
                graphic = NbfInfoBottomSheet.Args.Graphic.LottieAnimation(
                    resId = R.raw.anim_icon_success
                ),
                title = NbfInfoBottomSheet.Args.Text.StringRes(
                    resId = R.string.nbf_device_registration_success_title,
                    textColor = R.color.nbf_success_02
                ),
                content = NbfInfoBottomSheet.Args.Text.CharSequence(
                    getString(
                        R.string.nbf_device_registration_success_text,
                        loginName.orEmpty()
                    )
                ),
                primaryButton = NbfInfoBottomSheet.Args.Text.StringRes(
                    resId = R.string.nbf_device_registration_success_btn
                ),
                dismissable = true
            )
        )
    }
}
