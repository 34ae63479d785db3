/*
 * Lists the user's hybrid accounts in groups, and tapping an account opens the screen for editing
 * its login credentials. When the view is created, an action-list mode is built from two parts: a
 * click handler and a function that picks each account's group. The mode and the injected use
 * cases go to the groups adapter, which is attached to the RecyclerView. The fragment then
 * observes accounts with settings on the IO dispatcher and passes each emission to the adapter on
 * the main thread. Everything runs in the view lifecycle scope, so collection ends when the view
 * is destroyed.
 */
package com.jaldavik.mobile.android.hybridbanking.manageaccessdata

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountGroupsAdapter
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountsListMode
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.ObserveHybridAccountsWithSettingsUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.databinding.ManageAccessDataFragmentBinding
import com.jaldavik.smob.android.preferences.logincredentials.LoginCredentialsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class ManageAccessDataFragment : Fragment(R.layout.manage_access_data_fragment) {

    private val hybridAccountsSortingUseCase by inject<HybridAccountsSortingUseCase>()
    private val getGroupExpandedStateUseCase by inject<GetGroupExpandedStateUseCase>()
    private val saveGroupExpandedStateUseCase by inject<SaveGroupExpandedStateUseCase>()
    private val observeHybridAccountsWithSettingsUseCase by inject<ObserveHybridAccountsWithSettingsUseCase>()
    private val iconLoader by inject<MkaIconLoader>()
    /**
     * The callback given to the binding delegate detaches the list's adapter.
     */
    private val binding by viewBinding(ManageAccessDataFragmentBinding::class.java) {
        it.accountManageList.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setTitle(R.string.preferences_manage_credentials_title)

        // The first lambda handles a tap on an account, and the second returns the group the
        // account is shown under.
        val mode = HybridAccountsListMode.ActionList(
            { hybridAccount ->
                if (hybridAccount.id is HybridAccount.Id.HbciId) {
                    startActivity(Intent(requireContext(), LoginCredentialsActivity::class.java).apply {
                        putExtra(
                            "LOGIN_CREDENTIALS_ACTIVITY_KONTO_ID",
                            hybridAccount.id.hbciAccountIdOrThrow
                        )
                    })
                } else {
                    findNavController().navigate(
                        ManageAccessDataFragmentDirections
                            .actionManageAccessDataFragmentToNbfMkaLoginCredentialsFragment(
                                hybridAccount.id,
                                getString(R.string.kontodetails_login_titel)
                            )
                    )
                }
            },
            {
                val contractList = MkaLib.facade.user.contractListRepositoryLocal.get()
                val branding = contractList?.branding
                // The group label is an institute name paired with a login name. MKA accounts all
                // use the branding of the locally stored contract list. HBCI accounts use the bank
                // name and login name of their konto's user.
                val label = if (it.id.mkaIdOrNull != null && branding != null) {
                    Pair(branding.instituteName, branding.loginName)
                } else if (it.id.hbciAccountIdOrNull != null) {
                    DataManager.getInstance().getKonto(it.id.hbciAccountIdOrNull)?.let { konto ->
                        Pair(konto.benutzer.bankname, konto.benutzer.loginName)
                    }
                } else {
                    Pair(null, null)
                } ?: Pair(null, null)
                HybridAccountsListMode.ActionList.Grouping(label.first ?: "", label.second)
            }
        )

        val adapter = HybridAccountGroupsAdapter(
            viewLifecycleOwner.lifecycleScope,
            mode,
            iconLoader,
            hybridAccountsSortingUseCase,
            getGroupExpandedStateUseCase,
            saveGroupExpandedStateUseCase
        )

        binding.accountManageList.layoutManager = LinearLayoutManager(requireContext())
        adapter.setupWithRecyclerView(binding.accountManageList)

        // collectLatest drops the handling of an older emission when a newer one arrives before
        // its main-thread update has finished.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            observeHybridAccountsWithSettingsUseCase.execute(true).collectLatest { accountGroups ->
                withContext(Dispatchers.Main) {
                    adapter.updateGroups(requireContext(), accountGroups)
                }
            }
        }
    }
}
