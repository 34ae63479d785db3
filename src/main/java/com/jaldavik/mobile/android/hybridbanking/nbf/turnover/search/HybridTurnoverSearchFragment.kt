/*
 * Shows a searchable list of turnovers whose contents come from a Koin view model, optionally
 * scoped to the hybridAccountId navigation argument. Text typed into the search view goes to the
 * view model on every change, and the view model's turnoverItems LiveData refills the adapter.
 * Tapping a row asks the view model for the owning account: depot accounts go to SInvest or an
 * info dialog, and all other accounts navigate to turnover details. The keyboard is shown when the
 * search field gains focus and hidden again when the view is destroyed.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.base.SInvest
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfHybridTurnoverSearchFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list.NbfTurnoverListAdapter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.observeWithErrorBottomsheet
import com.jaldavik.mobile.android.nbf.HorizontalItemSpacingDecoration
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.data.BankingApplication
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HybridTurnoverSearchFragment : Fragment(R.layout.nbf_hybrid_turnover_search_fragment) {
    private val iconLoader: MkaIconLoader by inject()
    private val binding by viewBinding(NbfHybridTurnoverSearchFragmentBinding::class.java)
    /**
     * The lambda runs when the view model is first accessed, so a fragment without arguments
     * passes a null account id.
     */
    private val viewModel: HybridTurnoverSearchBaseViewModel by viewModel {
        parametersOf(args?.hybridAccountId)
    }

    /**
     * This must be declared above itemAdapter because property initializers run in source order,
     * and the adapter captures this value at construction.
     */
    private val turnoverClickListener = { id: HybridTurnover.Id ->
        // Todo: ganz unschön, das hier zu checken
        val account = viewModel.getAccountByTurnoverId(id)
        if (account?.isDepot == true) {
            // Only depot accounts reach this branch; their display number is handed to SInvest,
            // and other app variants only get an info dialog.
            if (BankingApplication.getInstance().appDerivativeConfig.isSBSApp) {
                SInvest.openAppOrPlaystore(activity, account.displayAccountNumber)
            } else {
                BaseDialogFragment.createInfoDialog(null, getString(R.string.nbf_turnover_list_s_invest))
                    .show(childFragmentManager)
            }
        } else {
            findNavController().navigate(
                HybridTurnoverSearchFragmentDirections
                    .actionHybridTurnoverSearchFragmentToNbfTurnoverDetailsFragment(
                        id
                    )
            )
        }
    }
    /**
     * This is built when the fragment is constructed, so reading iconLoader here resolves the Koin
     * dependency at that point rather than later.
     */
    private val itemAdapter =
        NbfTurnoverListAdapter(turnoverClickListener, {}, iconLoader = iconLoader)

    /**
     * This is null when the fragment has no arguments bundle.
     */
    private val args: HybridTurnoverSearchFragmentArgs?
        get() {
            return arguments?.let {
                HybridTurnoverSearchFragmentArgs.fromBundle(it)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvTurnovers.apply {
            layoutManager =
                LinearLayoutManager(requireContext())
            adapter = itemAdapter

            val itemOffset =
                resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)
            addItemDecoration(HorizontalItemSpacingDecoration(itemOffset))
        }

        configureSearchView()

        // An empty result becomes a single Empty item, so the adapter always gets at least one
        // row.
        viewModel.turnoverItems.observe(viewLifecycleOwner) { items ->
            // Wrap with an empty item.
            itemAdapter.setItems(items.ifEmpty { listOf(TurnoverListPresentation.TurnoverListItem.Empty) })
        }

        viewModel.errorEvent.observeWithErrorBottomsheet(this)
        // Requesting focus fires the focus listener in configureSearchView, which opens the
        // keyboard when the screen appears.
        binding.searchView.svSearch.requestFocusFromTouch()
    }


    private fun configureSearchView() {
        // Open keyboard when the search field gets focus
        binding.searchView.svSearch.setOnQueryTextFocusChangeListener { view, queryTextFocused ->
            if (queryTextFocused) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view.findFocus(), 1)
            }
        }

        binding.searchView.svSearch.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled here, so only the focus is cleared.
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Close keyboard on enter press
                binding.searchView.svSearch.clearFocus()
                return true
            }

            // Every keystroke, including a cleared or null query, is forwarded so the view model
            // can re-filter.
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.onSearchTextChange(newText)
                return true
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Close keyboard when the view is destroyed
        val view = requireActivity().currentFocus ?: View(requireActivity())
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
