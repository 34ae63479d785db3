/*
 * Shows the accounts being set up as one selectable group and lets the user pick which ones to set
 * up before confirming. Each emission of the view model's account list first refreshes the inner
 * SetupStateResolver and then rebuilds the adapter's groups. The list mode's callbacks read the
 * checked state from the view model and the toggle, info-button and bottom-sheet behaviour from
 * the resolver's cache. The setup button, progress dialog, error sheet and navigation events are
 * all driven by view model state observed with the view lifecycle.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.setup.accountselection

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccountSetting
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountGroupsAdapter
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountsListMode
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountWithSetting
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountSelectionFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.setup.shared.HbciDataRepository
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet
import com.jaldavik.mobile.android.nbfcomponents.dialog.ProgressDialog
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSelectionFragment : Fragment(R.layout.nbf_account_selection_fragment) {

    internal val viewModel: AccountSelectionViewModel by viewModel()
    /**
     * The block given to viewBinding sets the RecyclerView's adapter to null, so the list drops
     * the adapter that onViewCreated creates for each new view.
     */
    private val binding: NbfAccountSelectionFragmentBinding by viewBinding {
        it.rvAccounts.adapter = null
    }
    /**
     * Holds the most recently created progress dialog so that a later false progress value can
     * dismiss it.
     */
    private var dialog: ProgressDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvAccounts.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Created once per view, its cache stays empty until the first account list arrives. Until
        // then hasInfoButton returns false for every account and isGroupToggleEnabled returns
        // false, because any on an empty collection is false.
        val accountSetupStateResolver = SetupStateResolver()

        val mode = HybridAccountsListMode.SingleGroupSelect(
            groupName = requireContext().getString(R.string.nbf_kea_accounts_group_header_title),
            isGroupToggleEnabled = accountSetupStateResolver::isGroupToggleEnabled,
            isGroupChecked = { viewModel.areAllAccountsSelected() },
            onGroupToggled = { _, isChecked ->
                viewModel.toggleAllAccounts(isChecked = isChecked)
            },
            isAccountChecked = { (account, _) ->
                viewModel.isAccountSelected(id = account.id)
            },
            onAccountToggled = { account, isChecked ->
                if (!accountSetupStateResolver.hasInfoButton(account.id.matchingAccountId)) {
                    // Toggles on accounts that show an info button, meaning accounts already set
                    // up, are dropped here, so the view model never changes their selection.
                    viewModel.toggleAccount(account.id, isChecked = isChecked)
                }
            },
            hasInfoButton = { account ->
                accountSetupStateResolver.hasInfoButton(account.id.matchingAccountId)
            },
            onInfoButtonClicked = { account ->
                accountSetupStateResolver.showInfoBottomSheetFor(account.id.matchingAccountId)
            },
        )

        // The icon loader, the sorting use case and the two group-expanded-state use cases are
        // taken from the fragment's Koin scope. The adapter runs its work in the view lifecycle
        // scope.
        val adapter = HybridAccountGroupsAdapter(
            coroutineScope = viewLifecycleOwner.lifecycleScope,
            mode = mode,
            iconLoader = getKoinScope().get(),
            hybridAccountsSortingUseCase = getKoinScope().get(),
            getGroupExpandedStateUseCase = getKoinScope().get(),
            saveGroupExpandedStateUseCase = getKoinScope().get(),
        )

        adapter.setupWithRecyclerView(binding.rvAccounts)

        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            viewLifecycleOwner.lifecycleScope.launch {
                // This must run before updateGroups: the mode callbacks read the resolver's cache
                // while the groups are rebuilt, so the order decides whether they see the old or
                // the new setup states.
                accountSetupStateResolver.updateAccountStates(accounts)

                // Each item is built with its display account and a default HybridAccountSetting.
                // The setup state itself reaches the list only through the resolver.
                adapter.updateGroups(
                    context = requireContext(),
                    accounts = accounts.map { HybridAccountWithSetting(it.displayAccount, HybridAccountSetting()) },
                )
            }
        }

        binding.btnSetupAccounts.setOnClickListener {
            viewModel.setupAccounts()
        }

        // Errors from the view model are shown in the shared error bottom sheet.
        viewModel.error.observeWithErrorBottomsheet(this)

        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            if (progress) {
                // Every true value creates and shows a new dialog, and the reference is replaced
                // each time.
                dialog = ProgressDialog.create(
                    contextThemeWrapper = requireContext(),
                    viewLifecycleOwner = viewLifecycleOwner,
                    message = R.string.nbf_choose_bank_ikea_progress_dialog
                ).also { dialog -> dialog.show() }
            } else {
                dialog?.dismiss()
            }
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { action ->
            if (action == AccountSelectionViewModel.NavigationAction.Finished) {
                // Finished reports RESULT_OK to the caller and closes the hosting activity.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else if (action == AccountSelectionViewModel.NavigationAction.RestartFusionAssistant) {
                // Pops back to startFusionFragment and keeps it on the stack because inclusive is
                // false. Any other action is ignored.
                findNavController().popBackStack(R.id.startFusionFragment, inclusive = false)
            }
        }
    }

    private fun showInfoBottomSheet(
        title: String,
        text: String,
    ) {
        // Shows a dismissable sheet in the activity's fragment manager. It has a warning
        // animation, a centred title in the warning colour, the given text in the default colour
        // and one primary button.
        NbfInfoBottomSheet.show(
            fragmentManager = requireActivity().supportFragmentManager,
            args = NbfInfoBottomSheet.Args(
                1,
                graphic = NbfInfoBottomSheet.Args.Graphic.LottieAnimation(
                    resId = R.raw.anim_icon_warning,
                    sizeResId = R.dimen.nbf_icon_size_3XL,
                    color = requireContext().getColor(R.color.nbf_warning_02),
                ),
                title = NbfInfoBottomSheet.Args.Text.CharSequence(
                    text = title,
                    contentGravity = Gravity.CENTER,
                    textColor = R.color.nbf_warning_02,
                ),
                content = NbfInfoBottomSheet.Args.Text.CharSequence(
                    text = text,
                    contentGravity = Gravity.CENTER,
                    textColor = null,
                ),
                primaryButton = NbfInfoBottomSheet.Args.Text.StringRes(
                    resId = R.string.nbf_info_bottom_sheet_button,
                    contentGravity = Gravity.CENTER,
                    textColor = null,
                ),
                dismissable = true,
            ),
        )
    }

    // Keeps the first known setup state per matching account to drive the info buttons.
    private inner class SetupStateResolver {

        /**
         * Keyed by matching account ID, so each ID holds exactly one state.
         */
        private val cachedAccountStates =
            mutableMapOf<MatchingAccountId, HbciDataRepository.AccountState>()

        fun updateAccountStates(accountStates: List<HbciDataRepository.AccountState>) {
            // Clearing first means an account missing from the new list loses its cached state
            // rather than keeping a stale one.
            cachedAccountStates.clear()
            // When several states share an ID, the first one in list order wins. For example, with
            // [A(isAlreadySetup=false), A(true), B(true)], A maps to its false state, so A gets no
            // info button.
            cachedAccountStates.putAll(
                accountStates.groupBy { it.backingAccount.matchingAccountId }
                    .mapValues { it.value.first() }
            )
        }

        /**
         * Returns true when at least one cached account is not yet set up, so the group toggle is
         * disabled when every account is already set up.
         */
        fun isGroupToggleEnabled() = cachedAccountStates.values.any { !it.isAlreadySetup }

        /**
         * An ID with no cached state is treated as not set up, so it gets no info button.
         */
        fun hasInfoButton(id: MatchingAccountId) = cachedAccountStates[id]?.isAlreadySetup ?: false

        fun showInfoBottomSheetFor(id: MatchingAccountId) {
            // Only the two setup variants show a sheet. Any other state, or no cached state, does
            // nothing.
            when (val setupState = cachedAccountStates[id]?.setupState) {
                is HbciDataRepository.AccountSetupState.SetupViaMka -> {
                    val title = requireContext().getString(
                        R.string.nbf_kea_info_bottom_sheet_title
                    )
                    // Formats the already-exists text with the login name of the existing MKA
                    // setup.
                    val text = requireContext().getString(
                        R.string.nbf_kea_info_bottom_sheet_text_account_already_exists,
                        setupState.mkaLoginName
                    )
                    showInfoBottomSheet(title = title, text = text)
                }

                is HbciDataRepository.AccountSetupState.SetupViaHbci -> {
                    val title = requireContext().getString(
                        R.string.nbf_kea_info_bottom_sheet_title
                    )
                    // Formats the username-added text with the new login name from the HBCI setup
                    // state.
                    val text = requireContext().getString(
                        R.string.nbf_kea_info_bottom_sheet_text_username_added,
                        setupState.newLoginName
                    )
                    showInfoBottomSheet(title = title, text = text)
                }

                else -> {

                }
            }
        }
    }
}
