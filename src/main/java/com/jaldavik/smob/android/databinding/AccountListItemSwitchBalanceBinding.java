/*
 * Binds the views of an account list row: an info icon, a ViewFlipper, a switch, a divider and an
 * included account content section. inflate creates the layout and passes its root to bind, which
 * looks up each child by id in a fixed order. If a child is missing, bind throws a
 * NullPointerException naming the first id it could not find. The included section is wrapped in
 * its own NbfAccountListEntryContentBinding, so its views are reached through
 * includeAccountContent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class AccountListItemSwitchBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView accountListItemInfo;

  @NonNull
  public final ViewFlipper accountListItemInfoSwitchFlipper;

  @NonNull
  public final SwitchMaterial accountListItemSwitch;

  /**
   * Built in bind from the view found under the include's id, not looked up directly by the
   * caller.
   */
  @NonNull
  public final NbfAccountListEntryContentBinding includeAccountContent;

  @NonNull
  public final View vDivider;

  private AccountListItemSwitchBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView accountListItemInfo,
      @NonNull ViewFlipper accountListItemInfoSwitchFlipper,
      @NonNull SwitchMaterial accountListItemSwitch,
      @NonNull NbfAccountListEntryContentBinding includeAccountContent, @NonNull View vDivider) {
    this.rootView = rootView;
    this.accountListItemInfo = accountListItemInfo;
    this.accountListItemInfoSwitchFlipper = accountListItemInfoSwitchFlipper;
    this.accountListItemSwitch = accountListItemSwitch;
    this.includeAccountContent = includeAccountContent;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListItemSwitchBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListItemSwitchBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // params, and addView attaches the root only when asked. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.account_list_item_switch_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListItemSwitchBalanceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.account_list_item_info;
      AppCompatImageView accountListItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountListItemInfo == null) {
        break missingId;
      }

      id = R.id.account_list_item_info_switch_flipper;
      ViewFlipper accountListItemInfoSwitchFlipper = ViewBindings.findChildViewById(rootView, id);
      if (accountListItemInfoSwitchFlipper == null) {
        break missingId;
      }

      id = R.id.account_list_item_switch;
      SwitchMaterial accountListItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accountListItemSwitch == null) {
        break missingId;
      }

      id = R.id.include_account_content;
      View includeAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (includeAccountContent == null) {
        break missingId;
      }
      // The include's root is passed to its own binding class, which checks the included layout's
      // views in the same way.
      NbfAccountListEntryContentBinding binding_includeAccountContent = NbfAccountListEntryContentBinding.bind(includeAccountContent);

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AccountListItemSwitchBalanceBinding((ConstraintLayout) rootView,
          accountListItemInfo, accountListItemInfoSwitchFlipper, accountListItemSwitch,
          binding_includeAccountContent, vDivider);
    }
    // getResourceName turns the numeric id that failed into its resource name, and that name is
    // appended to the StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6994).concat(missingId));
  }
}
