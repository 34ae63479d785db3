/*
 * Binds a LinearLayout-rooted layout to a RecyclerView, a SwitchMaterial and three TextViews. Both
 * inflate overloads produce the view and pass it to bind. bind looks up the five ids in a fixed
 * order and builds the binding only when every one is found, so no field of a returned instance is
 * null. If a child is missing, bind throws a NullPointerException naming the first absent id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AccountListFragmentSwitchTotalBalanceBinding implements ViewBinding {

    /**
     * Kept private and handed out through getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final RecyclerView accountsSwitchList;

    public final SwitchMaterial allAccountsSwitch;

    public final TextView tvAllAccountsSwitchDescription;

    public final TextView tvDescription;

    public final TextView tvTotalBalanceTitle;

    private AccountListFragmentSwitchTotalBalanceBinding(final LinearLayout rootView,
                                                         final RecyclerView accountsSwitchList,
                                                         final SwitchMaterial allAccountsSwitch,
                                                         final TextView tvAllAccountsSwitchDescription,
                                                         final TextView tvDescription,
                                                         final TextView tvTotalBalanceTitle) {
        this.rootView = rootView;
        this.accountsSwitchList = accountsSwitchList;
        this.allAccountsSwitch = allAccountsSwitch;
        this.tvAllAccountsSwitchDescription = tvAllAccountsSwitchDescription;
        this.tvDescription = tvDescription;
        this.tvTotalBalanceTitle = tvTotalBalanceTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AccountListFragmentSwitchTotalBalanceBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    public static AccountListFragmentSwitchTotalBalanceBinding inflate(LayoutInflater inflater,
                                                                       ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params. The attach happens below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.account_list_fragment_switch_total_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountListFragmentSwitchTotalBalanceBinding bind(View rootView) {
        // Looks up each child view; the first missing id is reported.
        int id;
        // Leaving this block by break skips the return. The code after it reads id, which still
        // holds the lookup that returned null.
        missingId:
        {
            id = R.id.accounts_switch_list;
            RecyclerView accountsSwitchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (accountsSwitchList == null) {
                break missingId;
            }

            id = R.id.all_accounts_switch;
            // A view with this id that is not a SwitchMaterial fails the cast with
            // ClassCastException rather than reaching the missing-id message.
            SwitchMaterial allAccountsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (allAccountsSwitch == null) {
                break missingId;
            }

            id = R.id.tv_all_accounts_switch_description;
            TextView tvAllAccountsSwitchDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAllAccountsSwitchDescription == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // This is the last required child. Only after it resolves is the constructor reached.
            id = R.id.tv_total_balance_title;
            TextView tvTotalBalanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBalanceTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new AccountListFragmentSwitchTotalBalanceBinding((LinearLayout) rootView, accountsSwitchList,
                    allAccountsSwitch, tvAllAccountsSwitchDescription, tvDescription, tvTotalBalanceTitle);
        }
        // Example: if tv_description is missing, the three earlier lookups succeed and id is
        // R.id.tv_description, so getResourceName returns its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(3733).concat(missingId));
    }
}
