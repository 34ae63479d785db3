/*
 * Binds a LinearLayout-rooted layout to a RecyclerView, a MaterialButton and an NbfFiltersView.
 * inflate creates the tree and delegates to bind. bind requires all three ids under the root
 * before it builds the binding. The first id not found is reported by resource name in a
 * NullPointerException.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jaldavik.mobile.android.nbfresources.NbfFiltersView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AccountListFragmentSortBinding implements ViewBinding {

    /**
     * Private, and returned through getRoot typed as LinearLayout.
     */
    private final LinearLayout rootView;
    public final RecyclerView accountsList;

    public final MaterialButton btnResetOrderSort;

    public final NbfFiltersView filtersView;

    private AccountListFragmentSortBinding(final LinearLayout rootView,
                                           final RecyclerView accountsList,
                                           final MaterialButton btnResetOrderSort,
                                           final NbfFiltersView filtersView) {
        this.rootView = rootView;
        this.accountsList = accountsList;
        this.btnResetOrderSort = btnResetOrderSort;
        this.filtersView = filtersView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AccountListFragmentSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountListFragmentSortBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the attach below calls
        // addView on it.
        View root = inflater.inflate(R.layout.account_list_fragment_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountListFragmentSortBinding bind(View rootView) {
        // Looks up each child view; the first missing id is reported.
        int id;
        // Each step stores id before searching, so a break reaches the throw with the id of the
        // first missing child.
        missingId:
        {
            id = R.id.accounts_list;
            RecyclerView accountsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (accountsList == null) {
                break missingId;
            }

            id = R.id.btn_reset_order_sort;
            MaterialButton btnResetOrderSort = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnResetOrderSort == null) {
                break missingId;
            }

            id = R.id.filters_view;
            // findChildViewById searches descendants of the root. A matching id on a view that is
            // not an NbfFiltersView throws ClassCastException.
            NbfFiltersView filtersView = (NbfFiltersView) ViewBindings.findChildViewById(rootView, id);
            if (filtersView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new AccountListFragmentSortBinding((LinearLayout) rootView, accountsList, btnResetOrderSort,
                    filtersView);
        }
        // Example: with btn_reset_order_sort absent, accountsList resolves, id is
        // R.id.btn_reset_order_sort, and its full resource name follows the StringTable text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(836).concat(missingId));
    }
}
