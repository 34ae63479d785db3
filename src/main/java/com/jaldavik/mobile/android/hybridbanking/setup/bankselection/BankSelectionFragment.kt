/*
 * Drives bank selection: the view model's ViewData decides whether the bank field is locked to a
 * given code, offers autocomplete, or shows a fixed code, and every path ends in viewModel.next
 * with a bank code. A chosen bank that passes the BLZ format check is kept in pendingBank while
 * GiroExpressInstituteSearchViewModel fetches URLs, and it is saved only once urlSuccess reports
 * true. Navigation events lead either to the login screen or to a silent-login WebView. When that
 * WebView returns result code 1337, the session cookie is cleared, a refresh is forced and the
 * activity finishes.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.setup.bankselection

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfBankSelectionFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.setup.UserIntention
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.BankSelectionViewModel.NavigationAction
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.BankSelectionViewModel.ViewData
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.domain.model.bank.Bank
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressInstituteSearchViewModel
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.model.Benutzer
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import app.strings.O

/**
 * Binds [ChooseBankAdapter] to user interface.
 */
class BankSelectionFragment :
    Fragment(R.layout.nbf_bank_selection_fragment) {

    /**
     * Set on each true progress value and dismissed on false, so it only ever refers to the most
     * recently created dialog.
     */
    private var dialog: ProgressDialog? = null

    /**
     * Links the selectedBank observer to the urlSuccess observer. It is set before the URL fetch
     * starts and cleared when a bank code fails validation, so a later success never saves a
     * rejected bank.
     */
    private var pendingBank: Bank? = null

    /**
     * The view model takes one parameter, the Parcelable extra from the activity intent. If there
     * is no intent or no such extra, it falls back to UserIntention.Unknown.
     */
    private val viewModel: BankSelectionViewModel by viewModel {
        val intent = requireActivity().intent
        parametersOf(
            intent?.let {
                // From API 33 the class-typed getParcelableExtra is used. Older releases only
                // offer the untyped, deprecated overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(O.a(4527), Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<Parcelable>(O.a(4527))
                }
            } ?: UserIntention.Unknown
        )
    }

    private val gexViewModel: GiroExpressInstituteSearchViewModel by viewModel()

    private val binding: NbfBankSelectionFragmentBinding by viewBinding()

    private val webViewOpenHelper: WebViewOpenHelper by inject()

    /**
     * This result is returned from the MBA WebView.
     * If it has the correct result code, we will delete the current session cookies.
     * In addition to that, we also want to do a refresh the next time we perform an account listing.
     */
    private val mbaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1337) {
            // Runs only for result code 1337. Any other result leaves the cookies, the refresh
            // flag and the activity untouched.
            MkaLib.facade.login.deleteSessionCookieUseCase.execute()
            // app should do a refresh the next time we start an account listing
            getKoinScope().get<DefaultKeyValueDbAdapter>().apply {
                // Stored in the key-value store, so the next account listing refreshes instead of
                // relying on cached data.
                saveBooleanValue("KEY_FORCE_REFRESH", true)
            }
            requireActivity().finish()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each ViewData variant wires the input field and the continue button in its own way. The
        // three branches cover every variant handled here.
        viewModel.viewData.observe(viewLifecycleOwner) { data ->
            when (data) {
                is ViewData.InFusion -> setupViewForFusion(data.newBankCode)
                is ViewData.Setup -> setupViewForSetup(data.filterMbaOnboardingBlzList)
                is ViewData.InitialSetupBW -> setupViewForInitialSetupBW()
            }
        }

        gexViewModel.urlSuccess.observe(viewLifecycleOwner) { urlSucess ->
            val bank = pendingBank
            // Saving needs both a successful URL fetch and a pending bank. A success that arrives
            // after an invalid code has cleared pendingBank saves nothing.
            if (urlSucess && bank != null) gexViewModel.saveBankSelection(bank)
        }
        // A code such as "abc" fails isValidBlzFormat, so no fetch starts for it.
        viewModel.selectedBank.observe(viewLifecycleOwner) { bank: Bank ->
            if (!HbciUtils.isValidBlzFormat(bank.bankCode)) {
                pendingBank = null
                return@observe
            }
            pendingBank = bank
            gexViewModel.fetchNeoProcessUrls(bank.bankCode, requireContext())
        }

        // Errors from the view model are shown in an error bottom sheet tied to this fragment.
        viewModel.error.observeWithErrorBottomsheet(this)

        viewModel.progress.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                dialog = ProgressDialog.create(
                    requireContext(),
                    viewLifecycleOwner,
                    R.string.nbf_choose_bank_ikea_progress_dialog
                ).also { it.show() }
            } else {
                dialog?.dismiss()
            }
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                NavigationAction.SetupLogin -> findNavController().navigate(R.id.userLoginFragment)
                is NavigationAction.MbaOnboarding -> {
                    // Both the URL and the user found for the login name in EXTRA_INTENT_USER are
                    // required. If either is missing, the event is dropped silently and no WebView
                    // opens.
                    val url = action.intent.extras?.getString(O.a(8789)) ?: return@observe
                    val benutzer: Benutzer = DataManager.getInstance()
                        .getBenutzerForLoginName(action.intent.extras?.getString("EXTRA_INTENT_USER")) ?: return@observe
                    // mbaLauncher is passed in so that the WebView's result code comes back to the
                    // handler above.
                    webViewOpenHelper.showWithSilentLogin(
                        requireActivity(),
                        url,
                        benutzer,
                        activityResultLauncher = mbaLauncher
                    )
                }
            }
        }
    }

    /**
     * In fusion mode the field is disabled and shows the new bank code. The visible continue
     * button submits exactly that code.
     */
    private fun setupViewForFusion(newBankCode: String) {
        binding.tilInputBank.apply {
            isEnabled = false
            text = newBankCode
        }
        binding.btnContinue.apply {
            visibility = View.VISIBLE
            setOnClickListener { viewModel.next(newBankCode) }
        }
    }

    private fun setupViewForSetup(mbaOnboardingBankCodes: List<String>) {
        val completionTextView = binding.tilInputBank.editText
        // The adapter comes from the global Koin context, built with false and the list of bank
        // codes that allow MBA onboarding.
        val adapter = GlobalContext.get().get<ChooseBankAdapter> {
            parametersOf(false, mbaOnboardingBankCodes)
        }
        completionTextView.setAdapter(adapter)

        // Pressing Done submits whatever text was typed, which may not match any suggestion. Other
        // editor actions are not consumed.
        completionTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.next(completionTextView.text.toString())
                true
            } else {
                false
            }
        }

        // Picking a suggestion submits that bank's code rather than the displayed text.
        completionTextView.setOnItemClickListener { _, _, position, _ ->
            val item = adapter.getBank(position)
            viewModel.next(item.bank.bankCode)
        }
        // note - for Setup user we use a dropdown menu instead of a button
        binding.btnContinue.visibility = View.GONE
    }

    /**
     * The field is locked to the fixed code 60050101, and the continue button submits that same
     * code.
     */
    private fun setupViewForInitialSetupBW() {
        binding.btnContinue.setOnClickListener {
            viewModel.next("60050101")
        }

        binding.tilInputBank.apply {
            text = "60050101"
            isEnabled = false
        }
    }
}
