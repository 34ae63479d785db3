/*
 * Lists the protocols of one session, which is chosen by the protocolId navigation argument passed
 * into the view model. Tapping a protocol navigates to its entries by protocol id. The send menu
 * action asks the view model to prepare the session. The view model reports back through LiveData:
 * the title, a progress flag, a file to share, and snackbar message resources. While progress is
 * true, the progress bar is shown and the send item is hidden. Invalidating the options menu makes
 * onPrepareOptionsMenu re-read the flag.
 */
package com.jaldavik.mobile.android.appvantage.presentation.protocol

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jaldavik.mobile.android.core.protocols.model.Protocol
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import sf.FileSharer
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolsAdapter
import sf.ProtocolsListFragmentArgs
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolsListFragmentDirections
import com.jaldavik.mobile.android.mka.presentation.protocol.ProtocolsListViewModel as ProtocolsViewModel
import com.jaldavik.smob.android.R
import java.io.File

class ProtocolsListFragment : Fragment() {

    /**
     * The parameters lambda is evaluated lazily on first use, so navArguments, though declared
     * afterwards, is available when the view model is created.
     */
    private val protocolsViewModel: ProtocolsViewModel by viewModel { parametersOf(navArguments.protocolId) }
    private val navArguments: ProtocolsListFragmentArgs by navArgs()

    /**
     * Resolved lazily like the view model, so onProtocolClick is already initialised when the
     * parameters lambda runs.
     */
    private val adapter: ProtocolsAdapter by inject(parameters = { parametersOf(R.layout.protocols_entry, onProtocolClick) })

    private val onProtocolClick: (Protocol) -> Unit =
            { protocol ->
                val destination: NavDirections =
                        ProtocolsListFragmentDirections
                                .actionProtocolsListFragmentToProtocolEntriesListFragment(protocol.id)
                this.findNavController().navigate(destination)
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.protocols_list_fragment, container, false).apply {

            findViewById<RecyclerView>(R.id.rcv_protocols).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ProtocolsListFragment.adapter
                addItemDecoration(DividerDecoration(context, LinearLayoutManager.VERTICAL))
            }

            // All five observers use the view lifecycle, so emissions after onDestroyView are not
            // delivered to a view that no longer exists.
            protocolsViewModel.protocols.observe(viewLifecycleOwner, { protocols -> submitProtocols(protocols) })
            protocolsViewModel.title.observe(viewLifecycleOwner, { title: String -> showTitle(title) })
            protocolsViewModel.progress.observe(viewLifecycleOwner, { progress: Boolean -> updateProgress(progress) })
            // Each emitted file triggers a share attempt, so a file re-delivered to a recreated
            // view is shared again.
            protocolsViewModel.shareFile.observe(viewLifecycleOwner, { file: File -> shareProtocol(file) })
            protocolsViewModel.snackBarMessage.observe(viewLifecycleOwner, { errorRes: Int -> showSnackbar(errorRes) })

            // Enables the callbacks below; without it the send item would never be inflated or
            // handled.
            setHasOptionsMenu(true)
        }
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rcv_protocols)?.adapter = null
        super.onDestroyView()
    }

    private fun submitProtocols(list: List<Protocol>) {
        adapter.setItems(list)
    }

    private fun showTitle(title: String) {
        requireActivity().title = title
    }

    private fun updateProgress(progress: Boolean) {
        val visibility = if (progress) View.VISIBLE else View.GONE

        view!!.findViewById<ProgressBar>(R.id.pb_progress)
                .visibility = visibility

        // Forces onPrepareOptionsMenu to run again so the send item's visibility follows the new
        // progress value.
        requireActivity().invalidateOptionsMenu()
    }

    private fun shareProtocol(file: File) {
        try {
            // Sharing needs an app that can handle the share intent; when none exists, the
            // exception is turned into a message instead of a crash.
            FileSharer.shareFile(requireContext(), file, R.string.shrd_protocol_choose_mail_app)
        } catch (e: ActivityNotFoundException) {
            Snackbar.make(requireView(), R.string.shrd_protocol_no_mail_app, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun showSnackbar(@StringRes errorRes: Int) {
        Snackbar.make(requireView(), errorRes, Snackbar.LENGTH_LONG).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.protocols_list, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val sendMenuItem = menu.findItem(R.id.menu_action_protocols_send)
        // Reads the flag directly, so the send item is visible only when progress is false, for
        // example after sending finishes.
        val progress = protocolsViewModel.progress.value!!
        sendMenuItem.isVisible = !progress
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_action_protocols_send -> {
                // Passes the navigation argument rather than a selected row, so the whole session
                // behind protocolId is sent; the result arrives via shareFile or snackBarMessage.
                protocolsViewModel.onSendSessionClicked(navArguments.protocolId)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
