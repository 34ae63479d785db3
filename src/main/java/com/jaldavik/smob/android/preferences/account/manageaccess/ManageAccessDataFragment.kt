/*
 * Shows the accounts from AccountRepository in a vertical list and opens LoginCredentialsActivity
 * for the tapped account, passing its id as an extra. The binding exists only between onCreateView
 * and onDestroyView. The adapter lives as long as the fragment and is refilled on every onResume.
 */
package com.jaldavik.smob.android.preferences.account.manageaccess

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.smob.android.databinding.ManageAccessDataFragmentBinding
import com.jaldavik.smob.android.preferences.logincredentials.LoginCredentialsActivity
import ekenmmmh.H
import sf.AccountRepository
import sf.ListItemDecoration
import sf.ManageAccessDataAdapter

/**
 * Hosts the RecyclerView list of accounts for whom the user can manage access data
 */
internal class ManageAccessDataFragment : Fragment() {

    /**
     * Cleared in onDestroyView so the fragment keeps no reference to a destroyed view.
     */
    private var binding: ManageAccessDataFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    /**
     * If the fragment is detached, context is null and the tap does nothing.
     */
    private val adapter = ManageAccessDataAdapter { accountId: Long ->
        context?.let {
            startActivity(
                Intent(it, LoginCredentialsActivity::class.java)
                    .putExtra(H.a(4729), accountId)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManageAccessDataFragmentBinding.inflate(inflater)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.accountManageList.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(ListItemDecoration())
            // The qualified this is needed because a bare adapter inside apply would mean the
            // RecyclerView's own property.
            adapter = this@ManageAccessDataFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from
        // LoginCredentialsActivity.
        loadAccounts()
    }

    private fun loadAccounts() {
        adapter.submitAccounts(AccountRepository.accounts())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to drop its tie to the old
        // RecyclerView.
        requireBinding.accountManageList.adapter = null
        binding = null
    }

}
