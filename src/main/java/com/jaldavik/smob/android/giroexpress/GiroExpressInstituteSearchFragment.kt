/*
 * Lets the user pick a bank, with its bank code, during the GiroExpress flow. Text typed into the
 * autocomplete field reaches the adapter, which calls onQueryTextChanged and then
 * viewModel.doSearch. The view model then emits sparkassenList, and those results fill the
 * adapter. A bank can be chosen by picking a list item, by pressing the Done key, or by pressing
 * the continue button. Each of these sets selectedBank and calls persistSelectedBank. If the code
 * has a valid format, persistSelectedBank asks the view model to fetch process URLs. Its
 * urlSuccess result then either saves the bank and navigates to the web view, or shows a toast.
 * The view model lives in the activity's store, so its state is shared beyond this fragment's
 * view.
 */
package com.jaldavik.smob.android.giroexpress

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.smob.android.databinding.GexInstituteSearchFragmentBinding
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressInstituteDto

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.jaldavik.mobile.android.DelegateViewModelFactory as InitializerModelFactory
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.lib.UIBaseUtils as KeyboardUtils
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.mka.domain.model.bank.Bank
import com.jaldavik.mobile.android.nbf.injectAppDerivativeConfig
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressInstituteSearchRepository as InstituteSearchRepository
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressInstituteSearchViewModel as GiroExpressViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.lib.HbciUtils
import sf.InstituteAdapter
import com.jaldavik.smob.android.R

class GiroExpressInstituteSearchFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. requireBinding throws outside that
     * window.
     */
    private var binding: GexInstituteSearchFragmentBinding? = null
    /**
     * Must be assigned before urlSuccess emits true, because onValidationResult reads it.
     */
    private lateinit var selectedBank: GiroExpressInstituteDto
    /**
     * The factory runs only when the activity store has no instance yet. The repository gets its
     * search URL from a string resource.
     */
    val viewModel: GiroExpressViewModel by createViewModelLazy(
        GiroExpressViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = {
            InitializerModelFactory(GiroExpressViewModel::class.java) {
                val url = requireContext().getString(R.string.gex_sparkassen_search_url)
                GiroExpressViewModel(InstituteSearchRepository(url))
            }
        }
    )
    /**
     * Being lazy, the adapter calls requireContext only on first use, which happens once the view
     * exists. Each query string the adapter reports is passed to onQueryTextChanged.
     */
    val adapter: InstituteAdapter by lazy {
        InstituteAdapter(
            requireContext(),
            R.layout.gex_sparkassen_selector
        ) { onQueryTextChanged(it) }
    }
    private val requireBinding: GexInstituteSearchFragmentBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GexInstituteSearchFragmentBinding.inflate(inflater, container, false)
        val root: View = requireBinding.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackingUtils.track(TrackingScreen.GEX_SPARKASSENSUCHE)
        ViewModelProvider(requireActivity())
            .get(GiroExpressPageIndicatorViewModel::class.java)
            .setupIndicatorView(2)
        requireBinding.gexAutocompletetextviewBlz.setAdapter(adapter)
        // When the config has a hardcoded bank code, the field is prefilled and disabled, and
        // selectedBank is preset with an empty name. Otherwise the continue button stays hidden
        // and only a list pick or the Done key can select a bank.
        if (injectAppDerivativeConfig().hasCustomHardcodedKeaBlzForFirstAccount()) {
            val bankcode = injectAppDerivativeConfig().getCustomHardcodedKeaBlzForFirstAccount()
            selectedBank = GiroExpressInstituteDto("", bankcode)
            val autoCompleteTextView = requireBinding.gexAutocompletetextviewBlz
            autoCompleteTextView.isEnabled = false
            autoCompleteTextView.setText(injectAppDerivativeConfig().getCustomHardcodedKeaBlzForFirstAccount())
        }
        val continueButton = requireBinding.btnContinue
        continueButton.visibility =
            if (injectAppDerivativeConfig().hasCustomHardcodedKeaBlzForFirstAccount()) View.VISIBLE else View.GONE
        continueButton.setOnClickListener { onContinueClick(it) }
        // The observers are bound to viewLifecycleOwner, so they detach in onDestroyView. Because
        // the view model is scoped to the activity, a recreated view receives the latest LiveData
        // values again as soon as it observes.
        viewModel.sparkassenList.observe(viewLifecycleOwner) { onInstitutesLoaded(it) }
        viewModel.searchError.observe(viewLifecycleOwner) { onError(it) }
        requireBinding.gexAutocompletetextviewBlz
            .setOnItemClickListener { _, _, selectedIndex, _ -> onBankSelected(selectedIndex) }
        requireBinding.gexAutocompletetextviewBlz
            .setOnEditorActionListener { textView, actionId, keyEvent ->
                onSearchEditorAction(
                    textView,
                    actionId,
                    keyEvent
                )
            }
        viewModel.urlSuccess.observe(viewLifecycleOwner) { onValidationResult(it) }
    }

    /**
     * The code is re-read from the field rather than taken from the preset selectedBank. Null text
     * becomes an empty string.
     */
    private fun onContinueClick(view: View) {
        val manualBankCode =
            requireBinding.gexAutocompletetextviewBlz.text?.trim()?.toString() ?: ""
        selectedBank = GiroExpressInstituteDto("", manualBankCode)
        persistSelectedBank()
    }

    private fun onInstitutesLoaded(results: List<GiroExpressInstituteDto>) {
        adapter.setInstitutes(results)
    }

    /**
     * A null error is ignored.
     */
    private fun onError(error: SFSQLiteException?) {
        error?.let { showError(it) }
    }

    /**
     * The click position is mapped to an institute by adapter.getInstitute.
     */
    private fun onBankSelected(selectedIndex: Int) {
        selectedBank = adapter.getInstitute(selectedIndex)
        persistSelectedBank()
    }

    private fun onSearchEditorAction(
        textView: TextView,
        actionId: Int,
        keyEvent: KeyEvent?,
    ): Boolean {
        // Actions other than Done do nothing but still return true, so they are consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val manualBankCode =
                requireBinding.gexAutocompletetextviewBlz.text?.trim()?.toString() ?: ""
            selectedBank = GiroExpressInstituteDto("", manualBankCode)
            persistSelectedBank()
        }
        return true
    }

    /**
     * On success, a Bank is saved with selectedBank's name, which is empty for codes entered by
     * hand, and is marked as a Sparkasse. The keyboard is then hidden and the user goes to the web
     * view.
     */
    private fun onValidationResult(validationResult: Boolean) {
        if (validationResult) {
            viewModel.saveBankSelection(Bank(selectedBank.name, selectedBank.bankcode, "", isSparkasse = true))
            KeyboardUtils.hideKeyboard(requireBinding.gexAutocompletetextviewBlz, context)
            findNavController().navigate(R.id.action_giroExpressInstituteSearchFragment_to_giroExpressWebViewFragment)
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.gex_sparkassen_search_error_text),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun onQueryTextChanged(query: String) {
        viewModel.doSearch(query)
    }

    private fun showError(error: SFSQLiteException) {
        // The hinweisCode of the exception is turned into a message resource by
        // BaseDialogFragment.
        val errorMessageId = BaseDialogFragment.getStringResource(error.hinweisCode)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_title_error)
            .setMessage(errorMessageId)
            .setPositiveButton(R.string.ok, ::onErrorDialogOk)
            .show()
    }

    private fun onErrorDialogOk(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * If the code fails isValidBlzFormat, no request is made and no message is shown, so
     * urlSuccess does not change and the screen stays as it is.
     */
    private fun persistSelectedBank() {
        if (HbciUtils.isValidBlzFormat(selectedBank.bankcode)) {
            viewModel.fetchNeoProcessUrls(selectedBank.bankcode, requireContext())
        }
    }
}
