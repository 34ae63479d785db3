/*
 * Shows the protocol sessions in a vertical, divided RecyclerView and opens the protocols list for
 * a tapped session. The view model loads the sessions, and the fragment observes its LiveData to
 * pass each new list to the adapter. Koin builds the adapter from the entry layout and the click
 * listener. The listener turns a tapped session into a navigation action that carries its id.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import com.jaldavik.mobile.android.mka.sharedpresentation.R
import com.jaldavik.mobile.android.mka.sharedpresentation.databinding.ProtocolSessionsListFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProtocolSessionsListFragment : Fragment() {

    private val viewModel: ProtocolSessionsListViewModel by viewModel()
    /**
     * Needs the fragment to be inside a navigation host; only the session id is passed on, not the
     * whole session.
     */
    private val clickListener: (ProtocolSession) -> Unit = {
        findNavController().navigate(
            ProtocolSessionsListFragmentDirections.actionProtocolSessionsListFragmentToProtocolsListFragment(
                it.id
            )
        )
    }
    /**
     * Resolved lazily on first use in onCreateView; clickListener is already set by then, so
     * parametersOf receives a real listener.
     */
    private val adapter: ProtocolSessionsAdapter by inject {
        parametersOf(
            R.layout.protocol_sessions_entry,
            clickListener
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ProtocolSessionsListFragmentBinding.inflate(inflater)
        val listView: RecyclerView = binding.rcvSessions
        listView.layoutManager = LinearLayoutManager(listView.context)
        listView.adapter = adapter
        listView.addItemDecoration(
            DividerItemDecoration(
                listView.context,
                DividerItemDecoration.VERTICAL
            )
        )

        val root = binding.root

        requireActivity().setTitle(R.string.shrd_protocol_title)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add duplicate observers.
        viewModel.sessions.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        return root
    }

    override fun onDestroyView() {
        // The fragment keeps the adapter across view recreations, so this unhooks it from the old
        // RecyclerView; view is still non-null here because super has not run yet.
        view?.findViewById<RecyclerView>(R.id.rcv_sessions)?.adapter = null
        super.onDestroyView()
    }
}
