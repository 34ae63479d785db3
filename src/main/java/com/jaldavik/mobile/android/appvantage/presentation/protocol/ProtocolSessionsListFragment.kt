/*
 * Shows a list of protocol sessions and opens the protocols of a session when one is tapped. The
 * view model's session list is observed for the life of the view and handed to an injected
 * adapter. The adapter receives the row layout and the click callback at injection time. The click
 * callback turns the tapped session's id into navigation to the protocols list.
 */
package com.jaldavik.mobile.android.appvantage.presentation.protocol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolSessionsListFragmentDirections
import com.jaldavik.smob.android.R
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolSessionsListViewModel as SessionViewModel
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolSessionsAdapter as SessionsAdapter

class ProtocolSessionsListFragment : Fragment() {

    private val sessionViewModel: SessionViewModel by viewModel()

    /**
     * Koin's inject is lazy, so the parameters lambda runs on first access in onCreateView, by
     * which point onSessionClick below has been initialised even though it is declared later.
     */
    private val adapter: SessionsAdapter by inject(parameters = { parametersOf(R.layout.protocol_sessions_entry, onSessionClick) })

    /**
     * Passes session.id as the navigation argument, which ProtocolsListFragment reads as
     * protocolId to choose what to load.
     */
    private val onSessionClick: (ProtocolSession) -> Unit =
            { session ->
                val destination: NavDirections =
                        ProtocolSessionsListFragmentDirections
                                .actionProtocolSessionsListFragmentToProtocolsListFragment(session.id)
                this.findNavController().navigate(destination)
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.protocol_sessions_list_fragment, container, false).apply {

            // Sets the activity title on every view creation, so returning from the protocols
            // screen restores this title over the one it set.
            requireActivity().setTitle(R.string.shrd_protocol_title)

            findViewById<RecyclerView>(R.id.rcv_sessions).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ProtocolSessionsListFragment.adapter
                addItemDecoration(DividerDecoration(context, LinearLayoutManager.VERTICAL))
            }

            // Tied to the view lifecycle, so a new observer is added for each recreated view and
            // updates stop when the view is destroyed.
            sessionViewModel.sessions.observe(viewLifecycleOwner, { sessions -> submitSessions(sessions) })
        }
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, but the view does not. Detaching it lets the
        // destroyed RecyclerView be released while the fragment sits on the back stack.
        view?.findViewById<RecyclerView>(R.id.rcv_sessions)?.adapter = null
        super.onDestroyView()
    }

    /**
     * Replaces the adapter's whole item list with each emission; an empty list simply empties the
     * view.
     */
    private fun submitSessions(list: List<ProtocolSession>) {
        adapter.setItems(list)
    }
}
