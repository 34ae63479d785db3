/*
 * Binds the nbf_account_selection_fragment layout: a NestedScrollView root with a PrimaryButton, a
 * RecyclerView and a TextView, all required. inflate creates the tree and calls bind. bind finds
 * the three children in a fixed order and returns a binding holding them with the root. A missing
 * child makes bind throw NullPointerException with that child's resource name.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountSelectionFragmentBinding implements ViewBinding
{

    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    @androidx.annotation.NonNull
    public final com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton btnSetupAccounts;

    /**
     * Uses the same R.id.rv_accounts constant as NbfAccountListBinding and
     * NbfAccountsEditBalanceFragmentBinding. Each lookup searches only under its own root, so the
     * shared id does not mix views across layouts.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAccounts;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvSetupAccounts;

    /**
     * Private; only bind creates instances, after all three lookups have succeeded.
     */
    private NbfAccountSelectionFragmentBinding(@androidx.annotation.NonNull androidx.core.widget.NestedScrollView rootView,
                                               @androidx.annotation.NonNull com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton btnSetupAccounts,
                                               @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvAccounts,
                                               @androidx.annotation.NonNull android.widget.TextView tvSetupAccounts)
    {
        this.rootView = rootView;
        this.btnSetupAccounts = btnSetupAccounts;
        this.rvAccounts = rvAccounts;
        this.tvSetupAccounts = tvSetupAccounts;
    }

    @Override @androidx.annotation.NonNull
    public androidx.core.widget.NestedScrollView getRoot()
    {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NbfAccountSelectionFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater)
    {
        // Inflates with no parent and without attaching; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NbfAccountSelectionFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                             @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent)
    {
        // The inflater is never asked to attach, so it returns this layout's root rather than
        // parent. Attaching is done by hand after, and requires a non-null parent.
        @androidx.annotation.NonNull android.view.View root =
                inflater.inflate(com.jaldavik.mobile.android.hybridbanking.R.layout.nbf_account_selection_fragment, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NbfAccountSelectionFragmentBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // A missing child view leaves the block with its id for the error below.
        int id;
        missingId:
        {
            id = com.jaldavik.mobile.android.hybridbanking.R.id.btn_setup_accounts;
            // The lookup casts to the app's PrimaryButton. A view of another class with this id
            // throws ClassCastException.
            com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton btnSetupAccounts = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnSetupAccounts == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.rv_accounts;
            androidx.recyclerview.widget.RecyclerView rvAccounts = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvAccounts == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.tv_setup_accounts;
            android.widget.TextView tvSetupAccounts = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSetupAccounts == null)
            {
                break missingId;
            }

            // The root must be a NestedScrollView, otherwise this cast throws ClassCastException.
            return new NbfAccountSelectionFragmentBinding((androidx.core.widget.NestedScrollView) rootView, btnSetupAccounts, rvAccounts, tvSetupAccounts);
        }
        // id still holds the lookup that failed; its full resource name is appended to a
        // string-table message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(191).concat(missingId));
    }
}
