/*
 * Gives typed, final references to the views of the account visibility edit layout, so callers
 * avoid repeated id lookups. Both inflate overloads end in bind, and bind can also be called on a
 * root that was inflated elsewhere. bind resolves five child views in a fixed order and builds the
 * object only when every lookup succeeds. If any view is absent, it throws a NullPointerException
 * naming the first id that was not found.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfAccountsEditVisibilityFragmentBinding implements ViewBinding {
  /**
   * The scrolling root that getRoot returns. bind casts the given view to NestedScrollView, so a
   * root of any other type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final SwitchMaterial smIncludeAll;

  @NonNull
  public final TextView tvAllAccountsSwitchDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvToggleTitle;

  private NbfAccountsEditVisibilityFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvAccounts, @NonNull SwitchMaterial smIncludeAll,
      @NonNull TextView tvAllAccountsSwitchDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvToggleTitle) {
    this.rootView = rootView;
    this.rvAccounts = rvAccounts;
    this.smIncludeAll = smIncludeAll;
    this.tvAllAccountsSwitchDescription = tvAllAccountsSwitchDescription;
    this.tvDescription = tvDescription;
    this.tvToggleTitle = tvToggleTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountsEditVisibilityFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached view that has no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountsEditVisibilityFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it only uses parent to build layout params; attaching is done by
    // addView below. That means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_accounts_edit_visibility_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountsEditVisibilityFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id names it in the exception.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.sm_include_all;
      SwitchMaterial smIncludeAll = ViewBindings.findChildViewById(rootView, id);
      if (smIncludeAll == null) {
        break missingId;
      }

      id = R.id.tv_all_accounts_switch_description;
      TextView tvAllAccountsSwitchDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAccountsSwitchDescription == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_toggle_title;
      TextView tvToggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new NbfAccountsEditVisibilityFragmentBinding((NestedScrollView) rootView, rvAccounts,
          smIncludeAll, tvAllAccountsSwitchDescription, tvDescription, tvToggleTitle);
    }
    // For example, if only the switch is absent, id still equals R.id.sm_include_all here. Its
    // full resource name, ending in id/sm_include_all, is then appended to a string from
    // StringTable.
    String missingId = StringTable.get(4342).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
