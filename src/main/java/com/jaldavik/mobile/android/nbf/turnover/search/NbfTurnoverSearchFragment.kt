/*
 * Shows a searchable list of turnovers drawn from the source picked by the turnoverId navigation
 * argument. Each change to the search text goes to the view model, whose observed items fill the
 * adapter and show or hide the empty-state layout. Tapping an item opens the detail screen with
 * both the source id and the tapped item's id. The binding exists only between onCreateView and
 * onDestroyView, while the adapter lives as long as the fragment, so the adapter is detached from
 * the list when the view is destroyed.
 */
package com.jaldavik.mobile.android.nbf.turnover.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.smob.android.databinding.NbfTurnoverSearchFragmentBinding
import sf.NbfTurnoverSearchFragmentArgs
import sf.NbfTurnoverSearchFragmentDirections
import sf.NbfTurnoverSearchViewModel
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.nbf.HorizontalItemSpacingDecoration
import sf.TurnoverDataProvider
import sf.createTurnoverSearchViewModel
import com.jaldavik.mobile.android.nbf.injectViewModels as viewModelBuilder

class NbfTurnoverSearchFragment : Fragment() {

    private var _binding: NbfTurnoverSearchFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private val args: NbfTurnoverSearchFragmentArgs by navArgs()

    /**
     * Reads args when clicked, not when created, so the arguments are ready by then; the first
     * value is the source id and the second is the tapped item's id.
     */
    private val onTurnoverClick: (Long) -> Unit = { turnoverId ->
        findNavController().navigate(
            NbfTurnoverSearchFragmentDirections.actionToTurnoverDetail(
                args.turnoverId,
                turnoverId
            )
        )
    }

    /**
     * Created once for each fragment instance, so it outlives recreated views.
     */
    private val adapter = TurnoverAdapter(onTurnoverClick)

    /**
     * The lambda reads args.turnoverId to get the data source that the view model searches.
     */
    val viewModel: NbfTurnoverSearchViewModel by viewModelBuilder {
        val source = TurnoverDataProvider.getInstance().getTurnoverSource(args.turnoverId)
        createTurnoverSearchViewModel(source)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NbfTurnoverSearchFragmentBinding.inflate(inflater, container, false)
        with(binding.rvTurnovers) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@NbfTurnoverSearchFragment.adapter
            addItemDecoration(
                HorizontalItemSpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)
                )
            )
            // Adds spacing S only at the top and bottom; the left and right padding are set to
            // zero.
            if (args.showPadding) {
                setPadding(
                    0,
                    resources.getDimensionPixelSize(R.dimen.nbf_spacing_S),
                    0,
                    resources.getDimensionPixelSize(R.dimen.nbf_spacing_S)
                )
            }
        }
        // Runs after the binding is inflated, because setupSearch reads binding.svSearch.
        setupSearch()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and never touch a
        // null binding; an empty list shows llEmptyState.
        viewModel.items.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
            binding.llEmptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        // Gaining focus triggers onSearchFocusChanged, which opens the keyboard when the screen
        // appears.
        binding.svSearch.requestFocusFromTouch()
    }

    private fun setupSearch() {
        binding.svSearch.setOnQueryTextFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(view, hasFocus)
        }
        binding.svSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submit only clears focus, because filtering already happens on each text change.
                binding.svSearch.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every change goes to search, including a cleared query and a null newText.
                viewModel.search(newText)
                return true
            }
        })
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Targets the view that actually holds focus inside the SearchView.
            imm.showSoftInput(view.findFocus(), InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses a new View when nothing has focus, so there is always a non-null view to take the
        // window token from.
        val view = requireActivity().currentFocus ?: View(requireActivity())
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        // Detaching the adapter stops the fragment-held adapter from keeping a reference to the
        // destroyed RecyclerView.
        binding.rvTurnovers.adapter = null
        _binding = null
    }

}
