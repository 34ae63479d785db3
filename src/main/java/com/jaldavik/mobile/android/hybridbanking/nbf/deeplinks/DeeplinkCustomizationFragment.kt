/*
 * Shows an editable list of quick-launch entries. The fragment passes the view model's entry list
 * to the adapter, and the adapter reports additions and removals back through the callbacks, which
 * forward them to the view model. Reordering only redraws the list, since the adapter's own
 * entries list holds the order. Saving passes that list to the view model, marks a
 * shared-preference flag that the list was customized, and leaves the screen. Closing leaves
 * without saving.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfDeeplinkCustomizationFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessBaseEntry
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessEntry
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeeplinkCustomizationFragment :
    Fragment(R.layout.nbf_deeplink_customization_fragment),
    QuickAccessCustomizationAdapter.QuickAccessCallback {
    private val binding by viewBinding<NbfDeeplinkCustomizationFragmentBinding>()

    private val adapter = QuickAccessCustomizationAdapter(this)
    private val viewModel by viewModel<DeeplinkCustomizationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The super call inflates the layout given to the Fragment constructor. Only the activity
        // title is added here.
        val result = super.onCreateView(inflater, container, savedInstanceState)
        requireActivity().setTitle(R.string.nbf_edit_quick_launch)
        return result
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.mtToolbar)

        // Each emission replaces the adapter's entries, then creates a new layout manager and
        // re-attaches the adapter to the same RecyclerView.
        viewModel.entriesListData.observe(viewLifecycleOwner) { entries ->
            adapter.entries = entries

            binding.quickAccessCustomizationRecyclerView.layoutManager =
                LinearLayoutManager(requireContext())
            adapter.setupWithRecyclerView(binding.quickAccessCustomizationRecyclerView)
        }
        // The emitted value is ignored. Each emission only forces a full redraw of the adapter's
        // current entries.
        viewModel.entriesListUpdate.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onAddedQuickAccess(entry: QuickAccessEntry) {
        viewModel.quickAccessAdded(entry)
    }

    override fun onRemovedQuickAccess(entry: QuickAccessEntry) {
        viewModel.quickAccessRemoved(entry)
    }

    /**
     * The view model is not told about the new order. The adapter's entries are read when the user
     * saves.
     */
    override fun onChangedOrder(entries: MutableList<QuickAccessBaseEntry>) {
        adapter.notifyDataSetChanged()
    }

    private fun saveQuickAccess() {
        // adapter.entries is passed at save time, so it carries any reordering made since the list
        // was loaded.
        viewModel.storeCustomizedQuickLaunchItems(adapter.entries)
        // If the fragment has no context, the safe calls skip writing the flag, but the entries
        // are still stored and the screen still closes. apply() writes in the background.
        context
            ?.getSharedPreferences(PREF_NAME_DEEPLINK_CUSTOMIZATION, Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean(KEY_DEEPLINK_WAS_CUSTOMIZED, true)
            ?.apply()
        findNavController().popBackStack()
    }

    private fun setupToolbar(mtToolbar: MaterialToolbar) {
        with(mtToolbar) {
            setNavigationIcon(R.drawable.nbf_ic_close)
            // Closing discards any pending changes because saveQuickAccess() is not called.
            setNavigationOnClickListener { findNavController().popBackStack() }
            setTitle(R.string.nbf_edit_quick_launch)
            // The save button is looked up inside the toolbar view.
            findViewById<TextView>(R.id.tv_save).setOnClickListener { saveQuickAccess() }
        }
    }

    companion object {
        /**
         * The flag under this key is only ever set to true here and is never cleared in this code.
         */
        const val PREF_NAME_DEEPLINK_CUSTOMIZATION = "DeeplinkCustomization"
        const val KEY_DEEPLINK_WAS_CUSTOMIZED = "DeeplinkWasCustomized"
    }
}
