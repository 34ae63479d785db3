/*
 * Shows the entries of one protocol as a vertical list with dividers and sets the activity title
 * to the protocol's topic. The protocol id from the navigation arguments is passed to the view
 * model as a Koin parameter, and the view model loads the entries and the topic. The fragment
 * observes both with the view lifecycle, so each recreated view re-subscribes and receives the
 * latest values.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.mka.sharedpresentation.R
import com.jaldavik.mobile.android.mka.sharedpresentation.databinding.ProtocolEntriesListFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProtocolEntriesListFragment : Fragment() {

    /**
     * Both delegates are lazy, so args may be declared below; it is first read when the view model
     * is created.
     */
    private val viewModel: ProtocolEntriesListViewModel by viewModel {
        parametersOf(args.protocolId)
    }

    private val args: ProtocolEntriesListFragmentArgs by navArgs()

    /**
     * One adapter per fragment instance; it outlives each view, which is why onDestroyView
     * detaches it.
     */
    private val adapter: ProtocolEntriesAdapter by inject {
        parametersOf(R.layout.protocol_entries_entry)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProtocolEntriesListFragmentBinding.inflate(inflater)
        binding.rcvProtocolEntries.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProtocolEntriesListFragment.adapter
            // Without an item animator, replacing the whole list in setItems redraws without
            // change animations.
            itemAnimator = null
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        viewModel.protocolEntries.observe(viewLifecycleOwner) {
            this.adapter.setItems(it)
        }
        viewModel.title.observe(viewLifecycleOwner) {
            requireActivity().title = it
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter releases the old RecyclerView, which the retained adapter would
        // otherwise stay registered with.
        view?.findViewById<RecyclerView>(R.id.rcv_protocol_entries)?.adapter = null
        super.onDestroyView()
    }
}
