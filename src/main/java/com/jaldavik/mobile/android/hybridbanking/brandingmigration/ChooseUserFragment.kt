/*
 * Lets the user pick one of the users passed in as navigation arguments, then runs a login through
 * ChooseUserViewModel and finishes the hosting activity with RESULT_OK when the view model emits a
 * navigation event. List clicks go to the view model, and its selected-user stream enables the
 * next button. While the view model reports loading, a progress bottom sheet is pushed onto the
 * navigation stack and popped when loading ends. When the branding PIN resolver asks for a PIN,
 * the fragment opens the PIN input graph for the currently selected user.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.NbfProgressBottomSheetArgs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfChooseUserFragmentBinding
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mkabanking.domain.UsersInformation
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.mkabanking.presentation.pin.enter.EnterPinFragmentArgs
import com.jaldavik.mobile.android.mkabanking.presentation.pin.enter.EnterPinUserArg
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseUserFragment : Fragment(R.layout.nbf_choose_user_fragment) {

    private val binding by viewBinding<NbfChooseUserFragmentBinding>()
    private val args: ChooseUserFragmentArgs by navArgs()
    private val viewModel: ChooseUserViewModel by viewModel()
    /**
     * Resolved on first access, which happens in onViewCreated when the PIN event flow is
     * subscribed.
     */
    private val pinResolver: BrandingPinResolver by lazy { MkaLib.facade.pin.brandingPinResolver }

    /**
     * True only when the progress sheet is the current destination, so loading updates neither
     * stack a second sheet nor pop some other screen.
     */
    private val isProgressBottomSheetActive: Boolean
        get() {
            val currentDestination = findNavController().currentDestination
            return currentDestination != null && currentDestination.id == R.id.nbfProgressBottomSheet
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = UserInfoAdapter(
            args.users.toList(),
            onUserClick = {
                viewModel.setSelectedUser(it)
            },
        )

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        binding.btnNext.setOnClickListener {
            viewModel.login()
        }

        // The event's payload is ignored; any emission ends the activity.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            requireActivity().apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Any emitted selection enables the button; the value itself is not checked.
        viewModel.selectedUser.observe(viewLifecycleOwner) {
            binding.btnNext.isEnabled = true
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            binding.btnNext.isEnabled = !loading

            // Only two transitions act: loading=true with no sheet shown pushes it, loading=false
            // with the sheet on top pops it; any other pairing leaves the stack unchanged.
            when {
                loading && !isProgressBottomSheetActive -> {
                    navigateToProgressBottomSheet()
                }
                !loading && isProgressBottomSheetActive -> findNavController().popBackStack()
            }
        }

        viewModel.errorEvent.observeWithErrorBottomsheet(this)

        // Collected only while the view is at least STARTED, and cancelled with the view's
        // lifecycle scope when the view is destroyed.
        pinResolver.showPinInputEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                findNavController().navigate(
                    R.id.mkb_pin_input_nav_graph,
                    EnterPinFragmentArgs(viewModel.selectedUser.value?.let {
                        EnterPinUserArg(
                            it.userId, it.pinRules
                        )
                    }).toBundle()
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun navigateToProgressBottomSheet() {
        findNavController().navigate(
            R.id.nbf_progress_bottom_sheet_nav_graph,
            NbfProgressBottomSheetArgs.Builder()
                .setTitle(getString(R.string.nbf_branding_migration_progress_title))
                .build().toBundle()
        )
    }

    /**
     * Parcelable so instances can be written into a Bundle; the secondary constructor copies the
     * domain user and keeps only the TAN method name of its security selection, which stays null
     * when there is no selection.
     */
    @Parcelize
    data class UserInfo(
        val bankName: String?,
        val bankCode: String?,
        val userId: String,
        val securityMediumSelection: String?,
    ) : Parcelable {
        constructor(userInfo: UsersInformation.UserInfo) : this(
            userInfo.bankName,
            userInfo.bankCode,
            userInfo.userId,
            userInfo.securityMethodSelection?.tanMethodName
        )
    }
}
