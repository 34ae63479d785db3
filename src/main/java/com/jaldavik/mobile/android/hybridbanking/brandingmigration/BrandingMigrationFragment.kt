/*
 * Shows a branding migration screen and forwards the next-button click to
 * BrandingMigrationViewModel. It renders the view model's view states into the texts, title color
 * and toolbar, and reacts to its events. These events open a user choice screen, show or dismiss a
 * progress bottom sheet while loading, finish the host activity with RESULT_OK, or show errors in
 * a bottom sheet. Separately, it listens to the branding PIN resolver and opens the PIN input
 * graph, passing the view model's selected user when one is set. The host activity must be
 * BrandingMigrationActivity, because bind casts to it.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.hybridbanking.NbfProgressBottomSheetArgs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfBrandingMigrationFragmentBinding
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.login.BrandingPinResolver
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.mkabanking.presentation.pin.enter.EnterPinFragmentArgs
import com.jaldavik.mobile.android.mkabanking.presentation.pin.enter.EnterPinUserArg
import com.jaldavik.mobile.android.nbf.ToolbarListener
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.setTextColorRes
import com.jaldavik.smob.android.webviews.WebViewActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandingMigrationFragment : Fragment(R.layout.nbf_branding_migration_fragment) {

    private val binding by viewBinding<NbfBrandingMigrationFragmentBinding>()

    private val viewModel: BrandingMigrationViewModel by viewModel()

    /**
     * Taken from MkaLib's facade on first access, which happens in onViewCreated when the PIN flow
     * collection is set up.
     */
    private val pinResolver: BrandingPinResolver by lazy {
        MkaLib.facade.pin.brandingPinResolver
    }

    /**
     * True only while the progress bottom sheet is the current navigation destination; the loading
     * observer checks it before showing or dismissing the sheet.
     */
    private val isProgressBottomSheetActive: Boolean
        get() = findNavController().currentDestination?.id == R.id.nbfProgressBottomSheet


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the link in WebViewActivity, passing the URL string resource under the
        // EXTRA_INTENT_URL extra.
        binding.tvTextLink.setOnClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("EXTRA_INTENT_URL", getString(R.string.url_finanzplaner))
            startActivity(intent)
        }

        binding.btnNext.setOnClickListener {
            viewModel.onNextClick()
        }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.bind(state)
        }

        // The user list is converted to an array because the generated navigation action takes an
        // array argument.
        viewModel.chooseUserEvent.observe(viewLifecycleOwner) { users ->
            val directions =
                BrandingMigrationFragmentDirections.actionBrandingMigrationFragmentToMultiObvInformationFragment(
                    users.toTypedArray()
                )

            findNavController().navigate(directions)
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) { shouldShow ->
            binding.btnNext.isEnabled = !shouldShow

            // Both branches check the current destination so the handler can repeat values safely.
            // For example, true shows the sheet, a second true does nothing, and false pops only
            // while the sheet is on top, so this screen is never popped by it.
            when {
                shouldShow && !isProgressBottomSheetActive -> navigateToProgressBottomSheet()
                !shouldShow && isProgressBottomSheetActive -> findNavController().popBackStack()
            }
        }

        // Any emission ends the activity with RESULT_OK; the event's value is not read.
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            requireActivity().apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        viewModel.errorEvent.observeWithErrorBottomsheet(this)

        // Opens the PIN input whenever the resolver requests it
        pinResolver.showPinInputEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // The flow is collected only while the view is at least STARTED. Without a
                // selected user, args is null and the PIN input gets no user argument.
                val args = viewModel.selectedUser?.let { user ->
                    EnterPinUserArg(
                        userId = user.userId,
                        pinRules = user.pinRules
                    )
                }

                findNavController().navigate(
                    R.id.mkb_pin_input_nav_graph,
                    EnterPinFragmentArgs(args).toBundle(),
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun navigateToProgressBottomSheet() {
        findNavController().navigate(
            R.id.nbf_progress_bottom_sheet_nav_graph,
            NbfProgressBottomSheetArgs.Builder()
                .setTitle(getString(R.string.nbf_branding_migration_progress_title))
                .build()
                .toBundle()
        )
    }

    private fun NbfBrandingMigrationFragmentBinding.bind(viewState: BrandingMigrationViewModel.ViewState) {
        tvTitle.setText(viewState.titleResId)
        tvTitle.setTextColorRes(viewState.tintResId)
        tvText.setText(viewState.textResId)
        // When textLinkResId is null, the link view keeps its current visibility and text.
        viewState.textLinkResId?.let {
            tvTextLink.isVisible = true
            tvTextLink.setText(it)
        }
        btnNext.setText(viewState.buttonTextResId)

        // Throws ClassCastException if the fragment is hosted by any other activity.
        val activity = requireActivity() as BrandingMigrationActivity
        val title = ToolbarListener.TitleConfig(
            title = getString(R.string.nbf_branding_migration_title),
            subTitle = getString(viewState.toolbarSubtitleId)
        )
        activity.updateToolbar(title, ToolbarListener.NavigationIcon.BACK)
    }
}
