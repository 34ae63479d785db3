/*
 * Shows the user's accounts, each with an update switch, plus one master switch for automatic
 * refresh. Accounts are read from DataManager, wrapped as AccountUpdateItem and handed to
 * AccountSwitchAdapter. The adapter's callbacks save changed items back and reload the list. The
 * master switch writes AutoRefreshSettings and records tracking events. The view binding is
 * fetched from the fragment's view, so binding, adapter and list code must run only while that
 * view exists, from onViewCreated onward.
 */
package com.jaldavik.smob.android.preferences.account.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.jaldavik.smob.android.databinding.AccountListFragmentSwitchUpdateBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import sf.AccountListViewModel
import sf.AccountSwitchAdapter
import sf.AccountUpdateItem
import sf.AutoRefreshSettings
import sf.DataManager
import sf.DataManagerException
import sf.EventTracker
import sf.FragmentViewModels
import com.jaldavik.smob.android.R
import sf.SettingTracker
import sf.TrackedSetting
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class AccountListUpdateFragment : Fragment(R.layout.account_list_fragment_switch_update) {
    private val bindingDelegate = BindingDelegate(this)
    /**
     * Each read goes through BindingDelegate, which calls requireView, so touching binding before
     * the view is created or after it is destroyed throws.
     */
    private val binding by bindingDelegate
    private val viewModelLazy: Lazy<AccountListViewModel> =
        FragmentViewModels.createLazy(
            this,
            AccountListViewModel::class,
            { viewModelStore },
            { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory })
    private val viewModel by viewModelLazy
    private val dataManager = DataManager.getInstance()
    private val autoRefreshSettings = AutoRefreshSettings.getInstance()

    // Set on touch so that only changes made by the user are applied.
    private var notify = false

    /**
     * The Boolean argument is ignored. On an empty list, all returns true, so the check reports
     * everything as selected.
     */
    private val allSelectedCheck: (List<AccountUpdateItem>, Boolean) -> Boolean = { nodes, _ ->
        nodes.all { it.isUpdateEnabled() }
    }

    private val selectedChecker: (AccountUpdateItem) -> Boolean = { node ->
        node.isUpdateEnabled()
    }

    /**
     * Returns true after the save and the reload. On DataManagerException it returns false and
     * skips the reload, but the item's flag has already been changed in memory by updateNodeState.
     */
    private val nodeUpdater: (AccountUpdateItem, Boolean) -> Boolean = { node, checked ->
        try {
            updateNodeState(node, checked)
            reloadItems()
            true
        } catch (e: DataManagerException) {
            false
        }
    }

    /**
     * Items are saved in order and the loop stops at the first DataManagerException. Items saved
     * before that point stay saved, and false is returned without a reload.
     */
    private val accountsUpdater: (List<AccountUpdateItem>, Boolean) -> Boolean = { nodes, checked ->
        try {
            nodes.forEach { node -> updateNodeState(node, checked) }
            reloadItems()
            true
        } catch (e: DataManagerException) {
            false
        }
    }

    /**
     * Lazy, so viewModel is first read when onViewCreated sets the adapter, not while the fragment
     * is being constructed.
     */
    private val listAdapterLazy = lazy {
        AccountSwitchAdapter(
            viewModel.getSwitchStates(),
            allSelectedCheck,
            selectedChecker,
            accountsUpdater,
            nodeUpdater
        )
    }

    private val listAdapter by listAdapterLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.accountsSwitchList.setAdapter(listAdapter)
        setupAllAccountsSwitch()
        reloadItems()
    }

    private fun setupAllAccountsSwitch() {
        val accountsSwitch = binding.allAccountsSwitch
        // The initial state is set before the change listener is attached, so this assignment
        // triggers no save.
        accountsSwitch.isChecked = autoRefreshSettings.isAutoRefreshEnabled()
        // Sets notify on every touch. Returning false leaves the event to the switch, so it still
        // toggles.
        accountsSwitch.setOnTouchListener { view, event ->
            onAllAccountsTouch(view, event)
        }
        accountsSwitch.setOnCheckedChangeListener { button, checked ->
            onAllAccountsChecked(button, checked)
        }
    }

    private fun onAllAccountsTouch(view: View, event: MotionEvent): Boolean {
        notify = true
        return false
    }

    /**
     * Only a change that follows a touch is applied. notify is cleared afterward, so each touch
     * lets through at most one change.
     */
    private fun onAllAccountsChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (!notify) return
        notify = false
        applyAutoRefresh(isChecked)
    }

    private fun applyAutoRefresh(enabled: Boolean) {
        autoRefreshSettings.setAutoRefreshEnabled(enabled)
        if (enabled) {
            SettingTracker.track(requireContext(), TrackedSetting.RUNDRUF_AN)
            EventTracker.trackEvent(TrackingEvent.EI_AUTOMATISCHER_KONTENRUNDRUF_AN)
        } else {
            SettingTracker.track(requireContext(), TrackedSetting.RUNDRUF_AUS)
            EventTracker.trackEvent(TrackingEvent.EI_AUTOMATISCHER_KONTENRUNDRUF_AUS)
        }
    }

    private fun updateNodeState(node: AccountUpdateItem, enabled: Boolean) {
        node.setUpdateEnabled(enabled)
        // The accounts-changed flag is set only when saveKonto reports success.
        if (dataManager.saveKonto(AccountUpdateItem.toKonto(node), true)) {
            dataManager.setKontenChanged(true)
        }
    }

    private fun reloadItems() {
        // Items are built right away, but submission is posted to the root view's queue. It
        // therefore runs after the current callback, such as an adapter switch callback, has
        // returned.
        val items = dataManager.getKonten().map { AccountUpdateItem(it) }
        binding.root.post {
            submitItems(items)
        }
    }

    private fun submitItems(items: List<AccountUpdateItem>) {
        listAdapter.submitAccounts(items)
    }

    // Caches the binding as a tag on the fragment's view, keyed by the property name.
    private class BindingDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, AccountListFragmentSwitchUpdateBinding> {
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): AccountListFragmentSwitchUpdateBinding = getValueInternal(thisRef, property)

        private fun getValueInternal(
            thisRef: Fragment,
            property: KProperty<*>
        ): AccountListFragmentSwitchUpdateBinding {
            // The tag key is the property name's hash, so each delegated property has its own
            // cache slot on the view.
            val cached = fragment.requireView().getTag(property.name.hashCode())
            return if (cached is ViewBinding) {
                cached as AccountListFragmentSwitchUpdateBinding
            } else {
                // Calls the generated static bind(View) through reflection. The result is stored
                // on the view, so later reads within the same view's lifetime reuse it.
                val binding = AccountListFragmentSwitchUpdateBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, fragment.requireView()) as AccountListFragmentSwitchUpdateBinding
                fragment.requireView().setTag(property.name.hashCode(), binding)
                binding
            }
        }
    }
}
