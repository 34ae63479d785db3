/*
 * Binds a layout whose root is a FragmentContainerView with no child lookups. The root is exposed
 * both through getRoot and as accountSortListContainer, so the two always refer to the same view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class AccountListActivitySortBinding implements ViewBinding {

    private final FragmentContainerView rootView;
    public final FragmentContainerView accountSortListContainer;

    private AccountListActivitySortBinding(final FragmentContainerView rootView,
                                           final FragmentContainerView accountSortListContainer) {
        this.rootView = rootView;
        this.accountSortListContainer = accountSortListContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static AccountListActivitySortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountListActivitySortBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.account_list_activity_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountListActivitySortBinding bind(View rootView) {
        // The only check here is for a null root. Its message comes from StringTable alone, with
        // no id appended.
        if (rootView == null) {
            throw new NullPointerException(StringTable.get(2250));
        }

        // Any root other than a FragmentContainerView fails here with ClassCastException.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

        // The same view fills both the root and the container field.
        return new AccountListActivitySortBinding((FragmentContainerView) rootView, fragmentContainerView);
    }
}
