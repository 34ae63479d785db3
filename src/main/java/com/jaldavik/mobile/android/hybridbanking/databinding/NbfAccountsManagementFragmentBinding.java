/*
 * Binds the accounts management layout: a scrolling root that holds a reset button, a filter view
 * and an account list. Either inflate overload creates the layout and hands it to bind. bind
 * resolves the button, the filter and the list in that order, and throws a NullPointerException
 * naming the first id it cannot find. The resulting object holds only final references, so it
 * stays tied to the view hierarchy it was built from.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfFiltersView;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class NbfAccountsManagementFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SecondaryButton btnResetOrderSort;

  @NonNull
  public final NbfFiltersView flFilter;

  @NonNull
  public final RecyclerView rvAccounts;

  private NbfAccountsManagementFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull SecondaryButton btnResetOrderSort, @NonNull NbfFiltersView flFilter,
      @NonNull RecyclerView rvAccounts) {
    this.rootView = rootView;
    this.btnResetOrderSort = btnResetOrderSort;
    this.flFilter = flFilter;
    this.rvAccounts = rvAccounts;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountsManagementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountsManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_accounts_management_fragment, parent, false);
    // parent must be non-null here, since the view is added to it directly rather than attached by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountsManagementFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing. For example,
      // with both fl_filter and rv_accounts absent, the break happens at fl_filter, and only that
      // name appears in the message.
      id = R.id.btn_reset_order_sort;
      SecondaryButton btnResetOrderSort = ViewBindings.findChildViewById(rootView, id);
      if (btnResetOrderSort == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      NbfFiltersView flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new NbfAccountsManagementFragmentBinding((NestedScrollView) rootView,
          btnResetOrderSort, flFilter, rvAccounts);
    }
    // getResourceName resolves the id of the failed lookup into its full resource name, which is
    // appended to a string from StringTable.
    String missingId = StringTable.get(17059).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
