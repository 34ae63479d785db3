/*
 * Shows the user's accounts as a switch list that decides which ones count toward the total
 * balance, plus one switch for all accounts. The lazily built adapter gets callbacks that change
 * one account or a group, save each change through the shared DataManager and then call
 * updateAllCheckbox. That method reloads the accounts, works out the all-accounts switch again and
 * hands the fresh list to the adapter. The all-accounts switch acts only after a touch, tracked by
 * allAccountsSwitchTouched, so setting it from code never rewrites every account. The binding is
 * read through requireView, so all of this works only while the fragment has a view.
 */
package com.jaldavik.smob.android.preferences.account.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.jaldavik.smob.android.databinding.AccountListFragmentSwitchTotalBalanceBinding
import com.jaldavik.smob.android.giroexpress.DefaultTextBottomSheetFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import sf.AccountWrapper
import sf.AccountsInTotalBalanceViewModel
import sf.BaseAccountsAdapter
import sf.DataManager
import sf.DataManagerException
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.jaldavik.smob.android.R
import sf.TotalBalanceAccountsAdapter
import sf.ViewModelLazies
import androidx.lifecycle.ViewModelStoreOwner

class AccountsInTotalBalanceFragment : Fragment(R.layout.account_list_fragment_switch_total_balance) {

    private val store: AccountsInTotalBalanceViewModel by ViewModelLazies.lazyViewModel(
        this,
        AccountsInTotalBalanceViewModel::class,
        { (this as ViewModelStoreOwner).viewModelStore },
        {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
    /**
     * Lazy, so the callback fields declared below are already set when the adapter is first built
     * in onViewCreated.
     */
    private val adapter by lazy {
        TotalBalanceAccountsAdapter(
            store.getGroupStates(),
            allSelectedAction,
            selectedMapper,
            selectAllAction,
            toggleAction,
            showGroupInfoAction,
            showInfoAction
        )
    }

    // Set when the user touches the switch, so that only user changes are applied to all accounts
    private var allAccountsSwitchTouched = false

    private val selectedMapper: (AccountWrapper) -> Boolean = {
        it.isInTotalBalance()
    }

    /**
     * Flips and saves one account, calling setKontenChanged only when saveKonto returns true. It
     * returns true on success, or false on DataManagerException, in which case the switch isn't
     * refreshed.
     */
    private val toggleAction: (AccountWrapper, Boolean) -> Boolean =
        { accountWrapper, checked ->
            try {
                accountWrapper.setInTotalBalance(checked)
                if (dataManager.saveKonto(AccountWrapper.toKonto(accountWrapper), true)) {
                    dataManager.setKontenChanged(true)
                }

                updateAllCheckbox()
                true
            } catch (e: DataManagerException) {
                false
            }
        }

    private fun updateAllCheckbox() {
        binding.apply {
            // Reads from DataManager rather than the adapter's copies, so the switch shows what
            // was stored.
            val accounts: List<AccountWrapper> = dataManager
                .getKonten()
                .map {
                    AccountWrapper(it)
                }

            // Cleared before setChecked so the change listener treats this update as not from the
            // user and saves nothing.
            allAccountsSwitchTouched = false
            allAccountsSwitch.setChecked(
                accounts.all {
                    it.isInTotalBalance()
                }
            )

            // Posted to the view's queue, so the list is replaced after the current callback,
            // which may come from the adapter, has returned.
            binding.root.post {
                adapter.setAccounts(accounts)
            }
        }
    }

    /**
     * Both info sheets go on the activity's fragment manager under the same tag.
     */
    private fun showInfo() {

        val title = getString(R.string.info)

        val message =
            getString(R.string.nbf_balance_not_available)

        val sheet = DefaultTextBottomSheetFragment(title, message)

        sheet.show(requireActivity().supportFragmentManager, "TAG_DEFAULT_TEXT_BOTTOM_SHEET_FRAGMENT")
    }

    private fun showGroupInfo() {

        val title = getString(R.string.info)

        val message =
            getString(R.string.nbf_balance_not_available_group)

        val sheet = DefaultTextBottomSheetFragment(title, message)

        sheet.show(requireActivity().supportFragmentManager, "TAG_DEFAULT_TEXT_BOTTOM_SHEET_FRAGMENT")
    }

    private val dataManager = DataManager.getInstance()
    private val showInfoAction: () -> Unit =
        { showInfo() }
    private val showGroupInfoAction: () -> Unit =
        { showGroupInfo() }

    /**
     * Applies one state to every account in the list and saves each. A DataManagerException stops
     * at that account and returns false without a refresh.
     */
    private val selectAllAction: (List<AccountWrapper>, Boolean) -> Boolean =
        { accountWrapperList, isChecked ->
            try {
                accountWrapperList.onEach { accountWrapper ->
                    accountWrapper.setInTotalBalance(isChecked)
                    if (dataManager.saveKonto(AccountWrapper.toKonto(accountWrapper), true)) {
                        dataManager.setKontenChanged(true)
                    }
                }

                updateAllCheckbox()
                true
            } catch (e: DataManagerException) {
                false
            }
        }
    /**
     * Ignores its Boolean argument and reports whether every listed account is already included.
     */
    private val allSelectedAction: (List<AccountWrapper>, Boolean) -> Boolean =
        { accountWrapperList, isChecked ->
            accountWrapperList.all { it.isInTotalBalance() }
        }

    /**
     * Needs a view, since binding goes through requireView.
     */
    fun setAccountsAdapter(adapter: BaseAccountsAdapter) {

        binding.accountsSwitchList.let {

            it.setAdapter(adapter)
        }

    }

    // The binding is created once per view and kept as a tag on the fragment's view
    private val binding: AccountListFragmentSwitchTotalBalanceBinding by object :
        ReadOnlyProperty<Fragment, AccountListFragmentSwitchTotalBalanceBinding> {
        // The key is the hash of the property name. requireView throws IllegalStateException when
        // the fragment has no view, so this getter must not be read before onViewCreated or after
        // the view is destroyed.
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): AccountListFragmentSwitchTotalBalanceBinding {
            val cached = requireView().getTag(property.name.hashCode()) as? AccountListFragmentSwitchTotalBalanceBinding
            if (cached != null) {
                return cached
            }
            val view = requireView()
            val created = AccountListFragmentSwitchTotalBalanceBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as AccountListFragmentSwitchTotalBalanceBinding
            requireView().setTag(property.name.hashCode(), created)
            return created
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before updateAllCheckbox posts accounts to it. The listeners are
        // already in place when the first setChecked runs, but they find the flag false and do
        // nothing.
        setAccountsAdapter(adapter)
        setUpListeners()
        updateAllCheckbox()
    }

    private fun setUpListeners() {
        binding.apply {
            val allAccountsSwitchTouchListener = View.OnTouchListener { _, _ ->
                allAccountsSwitchTouched = true
                // Returns false so the switch still handles the touch and toggles itself.
                false
            }
            allAccountsSwitch.setOnTouchListener(allAccountsSwitchTouchListener)
        }

        binding.apply {
            val allAccountsSwitchChangeListener =
                CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    if (allAccountsSwitchTouched.not()) {
                        return@OnCheckedChangeListener
                    }
                    allAccountsSwitchTouched = false

                    try {
                        // Only accounts whose flag differs are saved. With two of three included
                        // and the switch turned on, only the third is written.
                        dataManager.getKonten()
                            .forEach { konto ->
                                if (konto.isIncludeInTotalBalance() != isChecked) {
                                    konto.setIncludeInTotalBalance(isChecked)
                                    dataManager.saveKonto(konto, true)
                                    dataManager.setKontenChanged(true)
                                }
                            }
                        updateAllCheckbox()
                    } catch (e: DataManagerException) {
                        // On failure, the switch is set again from stored data instead of keeping
                        // the user's toggle.
                        updateAllCheckbox()
                    }
                }
            allAccountsSwitch.setOnCheckedChangeListener(allAccountsSwitchChangeListener)
        }
    }

}
