/*
 * Hosts the account-update settings screen. It sets the activity title, lists accounts from the
 * view model, and binds a general switch to the startup-refresh preference. A row switch forwards
 * its account id and new state to the view model. A row that cannot change opens the info bottom
 * sheet instead.
 */
package com.jaldavik.mobile.android.hybridbanking.accountupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.data.PreferenceManager
import com.jaldavik.smob.android.databinding.NbfAccountUpdateFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layout id passed to the constructor is what super.onCreateView inflates.
 */
class AccountUpdateFragment : Fragment(R.layout.nbf_account_update_fragment) {

    private val binding: NbfAccountUpdateFragmentBinding by viewBinding()

    val viewModel: AccountUpdateViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            requireActivity().title = getString(R.string.preferences_account_updates_title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val callbacks = object : AccountUpdateAdapter.Callbacks {
            override fun showInfoBottomSheet() {
                // Each tap creates a new sheet instance and shows it on the activity's fragment
                // manager.
                AccountUpdateBottomSheetFragment().show(
                    requireActivity().supportFragmentManager,
                    app.strings.O.a(17334)
                )
            }

            override fun onCheckedChange(hbciAccountId: Long, isRundruf: Boolean) {
                viewModel.updateRundruf(hbciAccountId, isRundruf)
            }
        }

        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        // Each emitted state builds a fresh adapter from the full list instead of updating the old
        // one.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.apply {
                rvAccountsSwitchList.layoutManager = LinearLayoutManager(view.context)
                rvAccountsSwitchList.adapter =
                    AccountUpdateAdapter(callbacks, viewState.accountUpdateItems)
            }
        }

        binding.clGeneralAutomaticAccountSwitch.apply {
            // The switch starts from the stored preference, and the lambda writes the value from
            // getSwitchState back to that preference.
            setupSectionWithSwitch(
                R.string.nbf_preferences_features_account_automatic_update_title,
                R.string.nbf_preferences_features_account_automatic_update_subtitle,
                PreferenceManager.getInstance().isAccountRefreshAtStartup,
                {
                    PreferenceManager.getInstance()
                        .setAccountRefreshAtStartup(getSwitchState())
                })
        }
    }
}
