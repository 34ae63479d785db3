/*
 * Shows the entries of one protocol in a vertical list. The view model is built from the protocol
 * ID in the navigation arguments. onCreateView wires the injected adapter into the RecyclerView
 * and observes the entry list and title while the view lives. onDestroyView detaches the adapter
 * and clears the view cache.
 */
package com.jaldavik.mobile.android.appvantage.presentation.protocol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolEntriesAdapter
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolEntriesListFragmentArgs
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolEntriesListViewModel as ProtocolEntriesViewModel
import com.jaldavik.smob.android.R

class ProtocolEntriesListFragment : Fragment() {
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Lazy, so navArgs is first read when the view model is first used, not at construction.
     */
    private val viewModel: ProtocolEntriesViewModel by viewModel { parametersOf(navArgs.protocolId) }

    private val navArgs: ProtocolEntriesListFragmentArgs by navArgs()

    private val adapter: ProtocolEntriesAdapter by inject { parametersOf(R.layout.protocol_entries_entry) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(
            R.layout.protocol_entries_list_fragment,
            container,
            false
        )
        root.findViewById<RecyclerView>(R.id.rcv_protocol_entries).apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside apply a bare adapter means the RecyclerView's own property,
            // while the bare adapter in the also block below resolves to the fragment's injected
            // one.
            adapter = this@ProtocolEntriesListFragment.adapter
            itemAnimator = null
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }.also {
            viewModel.protocolEntries.observe(viewLifecycleOwner) { list ->
                adapter.setItems(list)
            }
            viewModel.title.observe(viewLifecycleOwner) { title ->
                requireActivity().title = title
            }
        }

        return root
    }

    override fun onDestroyView() {
        // The injected adapter outlives the view, so it is detached before the views are torn
        // down.
        view?.findViewById<RecyclerView>(R.id.rcv_protocol_entries)?.adapter = null
        super.onDestroyView()
        clearViews()
    }

    fun clearViews() {
        viewCache.clear()
    }
}
