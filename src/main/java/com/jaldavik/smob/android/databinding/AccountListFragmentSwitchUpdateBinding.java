/*
 * Binds a LinearLayout-rooted layout to six children: a RecyclerView, a SwitchMaterial, a
 * ConstraintLayout, an untyped View, a LinearLayoutCompat and a MaterialTextView. inflate creates
 * the tree and delegates to bind. bind resolves the ids in order and constructs the binding only
 * when all six are present. The first absent id is reported by resource name in a
 * NullPointerException.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AccountListFragmentSwitchUpdateBinding implements ViewBinding {

    /**
     * Private, and returned by getRoot typed as LinearLayout.
     */
    private final LinearLayout rootView;
    public final RecyclerView accountsSwitchList;

    public final SwitchMaterial allAccountsSwitch;

    public final ConstraintLayout container;

    /**
     * Typed as plain View, so any view class with this id satisfies the binding.
     */
    public final View emptyView;

    /**
     * Declared as a LinearLayoutCompat, so the layout element with this id must be one, whatever
     * its name suggests.
     */
    public final LinearLayoutCompat tvAllAccountsSwitchDescription;

    public final MaterialTextView tvDescription;

    private AccountListFragmentSwitchUpdateBinding(final LinearLayout rootView,
                                                   final RecyclerView accountsSwitchList,
                                                   final SwitchMaterial allAccountsSwitch,
                                                   final ConstraintLayout container,
                                                   final View emptyView,
                                                   final LinearLayoutCompat tvAllAccountsSwitchDescription,
                                                   final MaterialTextView tvDescription) {
        this.rootView = rootView;
        this.accountsSwitchList = accountsSwitchList;
        this.allAccountsSwitch = allAccountsSwitch;
        this.container = container;
        this.emptyView = emptyView;
        this.tvAllAccountsSwitchDescription = tvAllAccountsSwitchDescription;
        this.tvDescription = tvDescription;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AccountListFragmentSwitchUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountListFragmentSwitchUpdateBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // below.
        View root = inflater.inflate(R.layout.account_list_fragment_switch_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountListFragmentSwitchUpdateBinding bind(View rootView) {
        // Looks up each child view; the first missing id is reported.
        int id;
        // Each lookup sets id first, so a break lands at the throw with the id that failed.
        missingId:
        {
            id = R.id.accounts_switch_list;
            RecyclerView accountsSwitchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (accountsSwitchList == null) {
                break missingId;
            }

            id = R.id.all_accounts_switch;
            SwitchMaterial allAccountsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (allAccountsSwitch == null) {
                break missingId;
            }

            id = R.id.container;
            // findChildViewById searches beneath the root. A view with this id that is not a
            // ConstraintLayout throws ClassCastException.
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.empty_view;
            // This lookup has no cast, so only the absence of the id can fail here.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.tv_all_accounts_switch_description;
            // A view with this id that is not a LinearLayoutCompat fails with ClassCastException,
            // for example a TextView.
            LinearLayoutCompat tvAllAccountsSwitchDescription = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (tvAllAccountsSwitchDescription == null) {
                break missingId;
            }

            id = R.id.tv_description;
            MaterialTextView tvDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout's top element is a LinearLayout.
            return new AccountListFragmentSwitchUpdateBinding((LinearLayout) rootView, accountsSwitchList,
                    allAccountsSwitch, container, emptyView, tvAllAccountsSwitchDescription, tvDescription);
        }
        // Example: with container missing, the list and switch resolve, id is R.id.container, and
        // its full resource name is appended to the StringTable text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(12416).concat(missingId));
    }
}
