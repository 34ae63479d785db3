/*
 * Binds the nbf_account_list_group_saldo layout: a ConstraintLayout root holding an ImageView and
 * a SaldoView, both required. inflate builds the tree and delegates to bind. bind looks up the two
 * children in order and either returns a binding holding both or throws NullPointerException
 * naming the first one missing.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountListGroupSaldoBinding implements ViewBinding
{

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivAccountGroupBalanceExcluded;

    /**
     * Typed as the app's SaldoView, so the view with this id in the layout must be that class or a
     * subclass.
     */
    @androidx.annotation.NonNull
    public final com.jaldavik.mobile.android.core.ui.saldoview.SaldoView svAccountGroupBalance;

    private NbfAccountListGroupSaldoBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                            @androidx.annotation.NonNull android.widget.ImageView ivAccountGroupBalanceExcluded,
                                            @androidx.annotation.NonNull com.jaldavik.mobile.android.core.ui.saldoview.SaldoView svAccountGroupBalance)
    {
        this.rootView = rootView;
        this.ivAccountGroupBalanceExcluded = ivAccountGroupBalanceExcluded;
        this.svAccountGroupBalance = svAccountGroupBalance;
    }

    @Override @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot()
    {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NbfAccountListGroupSaldoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListGroupSaldoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                          @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent)
    {
        // The inflater never attaches, so it returns this layout's root rather than parent;
        // parent, if given, only sets layout params. Attaching happens by hand next and needs a
        // non-null parent.
        @androidx.annotation.NonNull android.view.View root =
                inflater.inflate(com.jaldavik.mobile.android.hybridbanking.R.layout.nbf_account_list_group_saldo, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListGroupSaldoBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // A missing child view leaves the block with its id for the error below.
        int id;
        missingId:
        {
            // Looked up first, so if both children are missing the error names this id.
            id = com.jaldavik.mobile.android.hybridbanking.R.id.iv_account_group_balance_excluded;
            android.widget.ImageView ivAccountGroupBalanceExcluded = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivAccountGroupBalanceExcluded == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.sv_account_group_balance;
            // The generic lookup casts to SaldoView. A view of another class with this id fails
            // with ClassCastException before the null check.
            com.jaldavik.mobile.android.core.ui.saldoview.SaldoView svAccountGroupBalance = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (svAccountGroupBalance == null)
            {
                break missingId;
            }

            // The root is cast to ConstraintLayout here; any other root type throws
            // ClassCastException.
            return new NbfAccountListGroupSaldoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                                                       ivAccountGroupBalanceExcluded, svAccountGroupBalance);
        }
        // Turns the failing id into its full resource name and appends it to a string-table
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(17499).concat(missingId));
    }
}
