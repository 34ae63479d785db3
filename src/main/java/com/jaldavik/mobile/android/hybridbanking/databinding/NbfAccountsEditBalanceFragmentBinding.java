/*
 * Binds the nbf_accounts_edit_balance_fragment layout: a NestedScrollView root holding a
 * RecyclerView, a SwitchMaterial and three TextViews, all required. inflate creates the tree from
 * the layout and passes its root to bind. bind looks up the five children in a fixed order, casts
 * the root, and builds the binding through the private constructor. If any child is missing, bind
 * throws NullPointerException whose message ends with that child's resource name, so a returned
 * binding never has an unset field.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountsEditBalanceFragmentBinding implements ViewBinding
{

    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    /**
     * Same rv_accounts id as in NbfAccountListBinding and NbfAccountSelectionFragmentBinding, but
     * looked up only under this layout's root.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAccounts;

    /**
     * Typed as SwitchMaterial, so the view with this id must be that class or a subclass.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial smIncludeAll;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAllAccountsSwitchDescription;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvDescription;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvToggleTitle;

    /**
     * Private; every instance comes from bind once all five lookups have succeeded.
     */
    private NbfAccountsEditBalanceFragmentBinding(@androidx.annotation.NonNull androidx.core.widget.NestedScrollView rootView,
                                                  @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvAccounts,
                                                  @androidx.annotation.NonNull com.google.android.material.switchmaterial.SwitchMaterial smIncludeAll,
                                                  @androidx.annotation.NonNull android.widget.TextView tvAllAccountsSwitchDescription,
                                                  @androidx.annotation.NonNull android.widget.TextView tvDescription,
                                                  @androidx.annotation.NonNull android.widget.TextView tvToggleTitle)
    {
        this.rootView = rootView;
        this.rvAccounts = rvAccounts;
        this.smIncludeAll = smIncludeAll;
        this.tvAllAccountsSwitchDescription = tvAllAccountsSwitchDescription;
        this.tvDescription = tvDescription;
        this.tvToggleTitle = tvToggleTitle;
    }

    @Override @androidx.annotation.NonNull
    public androidx.core.widget.NestedScrollView getRoot()
    {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NbfAccountsEditBalanceFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater)
    {
        // No parent and no attaching, so the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NbfAccountsEditBalanceFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent)
    {
        // The inflater always gets false for attaching, so it returns this layout's own root for
        // bind. parent only supplies layout params.
        @androidx.annotation.NonNull android.view.View root =
                inflater.inflate(com.jaldavik.mobile.android.hybridbanking.R.layout.nbf_accounts_edit_balance_fragment, parent,
                                 false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NbfAccountsEditBalanceFragmentBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // A missing child view leaves the block with its id for the error below.
        int id;
        missingId:
        {
            // First lookup. If it fails, id is still R.id.rv_accounts, and the later children are
            // not checked.
            id = com.jaldavik.mobile.android.hybridbanking.R.id.rv_accounts;
            androidx.recyclerview.widget.RecyclerView rvAccounts = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvAccounts == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.sm_include_all;
            // The generic lookup casts to SwitchMaterial. A different class with this id throws
            // ClassCastException before the null check.
            com.google.android.material.switchmaterial.SwitchMaterial smIncludeAll = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (smIncludeAll == null)
            {
                break missingId;
            }

            // The three TextViews are found by separate ids. TextView as the target type also
            // accepts subclasses, so a subclass in the layout still binds.
            id = com.jaldavik.mobile.android.hybridbanking.R.id.tv_all_accounts_switch_description;
            android.widget.TextView tvAllAccountsSwitchDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAllAccountsSwitchDescription == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.tv_description;
            android.widget.TextView tvDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.tv_toggle_title;
            android.widget.TextView tvToggleTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvToggleTitle == null)
            {
                break missingId;
            }

            // A root that is not a NestedScrollView throws ClassCastException here, after all five
            // children have been found.
            return new NbfAccountsEditBalanceFragmentBinding((androidx.core.widget.NestedScrollView) rootView, rvAccounts,
                                                             smIncludeAll, tvAllAccountsSwitchDescription, tvDescription, tvToggleTitle);
        }
        // Example: a layout without tv_toggle_title reaches this line with id equal to
        // R.id.tv_toggle_title, and getResourceName gives its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a string-table entry followed by that name, thrown as
        // NullPointerException.
        throw new NullPointerException(StringTable.get(5885).concat(missingId));
    }
}
