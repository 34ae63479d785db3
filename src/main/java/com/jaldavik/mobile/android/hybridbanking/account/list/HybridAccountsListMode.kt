/*
 * Defines the modes an accounts list can run in as a closed set of variants, each holding the
 * callbacks the caller supplies. Each variant fixes two flags in the base constructor: whether
 * groups can expand, and whether the list drives the saved expanded state. Selectable gathers the
 * checkbox callbacks that both selection variants share. A `when` over this sealed type can cover
 * every mode without an else branch.
 */
package com.jaldavik.mobile.android.hybridbanking.account.list

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountGroupsAdapter.HybridAccountGroup
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountWithSetting
import com.jaldavik.mobile.android.model.Amount

/**
 * Among the concrete modes, only Display passes true for controlsSavedExpandedState, and only
 * SingleGroupSelect passes false for isExpandable.
 */
sealed class HybridAccountsListMode(
    open val isExpandable: Boolean,
    open val controlsSavedExpandedState: Boolean,
) {
    data class Display(
        val onAccountClicked: (HybridAccount) -> Unit,
        val onExchangeRateInfoClicked: (Amount) -> Unit,
        val onLoadingFinished: () -> Unit,
    ) : HybridAccountsListMode(isExpandable = true, controlsSavedExpandedState = true)

    data class Sort(
        val onAccountDeleteClicked: (HybridAccount) -> Unit,
        val onAccountInfoClicked: () -> Unit,
    ) : HybridAccountsListMode(isExpandable = true, controlsSavedExpandedState = false)

    /**
     * groupingFunction is suspend, so it can only be called from a coroutine; it maps each account
     * to the title and optional subtitle of its grouping.
     */
    data class ActionList(
        val onAccountClicked: (HybridAccount) -> Unit,
        val groupingFunction: suspend (HybridAccount) -> Grouping,
    ) : HybridAccountsListMode(isExpandable = true, controlsSavedExpandedState = false) {
        data class Grouping(val title: String, val subtitle: String?)
    }

    /**
     * The properties are open so the data subclasses can redeclare them as constructor properties;
     * those subclasses forward the same values here, so both declarations agree.
     */
    open class Selectable(
        open val isGroupChecked: (HybridAccountGroup) -> Boolean,
        open val onGroupToggled: (HybridAccountGroup, isChecked: Boolean) -> Unit,
        open val isAccountChecked: (HybridAccountWithSetting) -> Boolean,
        open val onAccountToggled: (HybridAccount, isChecked: Boolean) -> Unit,
        override val isExpandable: Boolean,
        override val controlsSavedExpandedState: Boolean,
    ) : HybridAccountsListMode(isExpandable, controlsSavedExpandedState)

    data class Select(
        override val isGroupChecked: (HybridAccountGroup) -> Boolean,
        override val onGroupToggled: (HybridAccountGroup, isChecked: Boolean) -> Unit,
        override val isAccountChecked: (HybridAccountWithSetting) -> Boolean,
        override val onAccountToggled: (HybridAccount, isChecked: Boolean) -> Unit,
    ) : Selectable(
        isGroupChecked,
        onGroupToggled,
        isAccountChecked,
        onAccountToggled,
        isExpandable = true,
        controlsSavedExpandedState = false,
    )

    /**
     * hasInfoButton defaults to false for every account and onInfoButtonClicked defaults to null,
     * so callers that want no info button can leave out both.
     */
    data class SingleGroupSelect(
        val groupName: String,
        val isGroupToggleEnabled: () -> Boolean,
        override val isGroupChecked: (HybridAccountGroup) -> Boolean,
        override val onGroupToggled: (HybridAccountGroup, isChecked: Boolean) -> Unit,
        override val isAccountChecked: (HybridAccountWithSetting) -> Boolean,
        override val onAccountToggled: (HybridAccount, isChecked: Boolean) -> Unit,
        val hasInfoButton: (HybridAccount) -> Boolean = { false },
        val onInfoButtonClicked: ((HybridAccount) -> Unit)? = null,
    ) : Selectable(
        isGroupChecked,
        onGroupToggled,
        isAccountChecked,
        onAccountToggled,
        isExpandable = false,
        controlsSavedExpandedState = false,
    )
}
