/*
 * Shows a list of personal finance entries and opens the one the user taps through PfmOpenHelper's
 * silent login. PfmViewModel drives the screen through LiveData: view state sets each entry's URL
 * and visibility, progress shows or hides a dialog, and error events open a bottom sheet. onStart
 * and onStop are passed on to the view model. The settings and keywords entries open through
 * result launchers, so the view model is told when the user comes back from them.
 */
package com.jaldavik.mobile.android.hybridbanking.pfm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfPfmFragmentBinding
import com.jaldavik.smob.android.databinding.NbfProfileSectionEntryIcontextBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PfmFragment : Fragment(R.layout.nbf_pfm_fragment) {

    internal val viewModel by viewModel<PfmViewModel>()
    private val binding by viewBinding<NbfPfmFragmentBinding>()
    private val pfmOpenHelper: PfmOpenHelper by inject()
    /**
     * Created as a field initializer so registration happens before the fragment starts, as the
     * Activity Result API requires; the callback ignores the result and only tells the view model
     * that the settings page closed.
     */
    private val pfmSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { viewModel.onReturnFromPfmSettingsWebView() }
    private val pfmKeywordsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { viewModel.onReturnFromPfmKeywordsWebView() }
    /**
     * Holds the dialog now on screen so the next progress value can dismiss it before maybe
     * showing a new one.
     */
    private var dialog: ProgressDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Keeps the contracts flow active while the view is started; the values are not used here.
                viewModel.contracts.collect { }
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            updateViews(it)
        }
        viewModel.progress.observe(viewLifecycleOwner) {
            // Dismissing first means two true values in a row replace the dialog instead of
            // stacking two, and a false value just closes it.
            dialog?.dismiss()
            if (it) {
                dialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_pfm_refresh,
                ).also { it.show() }
            }
        }
        viewModel.errorEvent.observeWithErrorBottomsheet(this)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    /**
     * Settings keeps the default visible = true, so it shows whenever its URL is set, whatever
     * allEntriesVisible says; the other five entries also need allEntriesVisible.
     */
    private fun updateViews(viewState: PfmViewModel.ViewState) {
        binding.clPfmItemSettings.setup(R.string.nbf_pfm_settings, viewState.settingsUrl, activityResultLauncher = pfmSettingsLauncher)
        binding.clPfmItemAnalysis.setup(R.string.nbf_pfm_analysis, viewState.analysisUrl, viewState.allEntriesVisible)
        binding.clPfmItemForecast.setup(R.string.nbf_pfm_forecast, viewState.forecastUrl, viewState.allEntriesVisible)
        binding.clPfmItemBudgets.setup(R.string.nbf_pfm_budgets, viewState.budgetsUrl, viewState.allEntriesVisible)
        binding.clPfmItemKeywords.setup(
            R.string.nbf_pfm_keywords,
            viewState.keywordsUrl,
            viewState.allEntriesVisible,
            activityResultLauncher = pfmKeywordsLauncher,
        )
        binding.clPfmItemContractCheck.setup(R.string.nbf_pfm_contract_check, viewState.contractCheckUrl, viewState.allEntriesVisible)
    }

    private fun NbfProfileSectionEntryIcontextBinding.setup(
        textId: Int,
        url: String?,
        visible: Boolean = true,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null,
    ) {
        // Example: an empty URL with visible true gives GONE, and a non-empty URL with visible
        // false also gives GONE.
        root.visibility = if (url.isNullOrEmpty() || !visible) {
            View.GONE
        } else {
            View.VISIBLE
        }
        ivIcon.visibility = View.GONE
        tvTitle.setText(textId)
        // The listener captures this state's URL and launcher, and each new view state sets it
        // again, so a tap always uses the latest URL.
        root.setOnClickListener {
            navigateTo(url, activityResultLauncher)
        }
    }

    private fun navigateTo(
        pfmUrl: String?,
        activityResultLauncher: ActivityResultLauncher<Intent>?,
    ) {
        // A null URL makes the tap do nothing; a null launcher is passed on unchanged for entries
        // whose return isn't reported.
        if (pfmUrl == null) return
        pfmOpenHelper.startSilentLogin(requireActivity(), pfmUrl, activityResultLauncher)
    }
}
