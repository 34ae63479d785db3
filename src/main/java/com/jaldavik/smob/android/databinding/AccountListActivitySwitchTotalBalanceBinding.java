/*
 * Binds a layout whose root is a FragmentContainerView without searching any children. The root is
 * returned by getRoot and also stored as accountSwitchListContainer, so both refer to one view.
 * inflate creates the view and then delegates to bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class AccountListActivitySwitchTotalBalanceBinding implements ViewBinding {

    private final FragmentContainerView rootView;
    public final FragmentContainerView accountSwitchListContainer;

    private AccountListActivitySwitchTotalBalanceBinding(final FragmentContainerView rootView,
                                                         final FragmentContainerView accountSwitchListContainer) {
        this.rootView = rootView;
        this.accountSwitchListContainer = accountSwitchListContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static AccountListActivitySwitchTotalBalanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountListActivitySwitchTotalBalanceBinding inflate(LayoutInflater inflater,
                                                                       ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; if attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.account_list_activity_switch_total_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountListActivitySwitchTotalBalanceBinding bind(View rootView) {
        // A null root is the only failure reported by message. It is a fixed StringTable entry
        // with no resource name.
        if (rootView == null) {
            throw new NullPointerException(StringTable.get(13385));
        }

        // A root of any other type throws ClassCastException instead.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

        return new AccountListActivitySwitchTotalBalanceBinding((FragmentContainerView) rootView, fragmentContainerView);
    }
}
