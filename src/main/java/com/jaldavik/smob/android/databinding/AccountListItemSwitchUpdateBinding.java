/*
 * Binds one account row that pairs the shared NbfAccountListEntryContentView with a SwitchMaterial
 * toggle and a divider, all under a ConstraintLayout root. Inflating
 * R.layout.account_list_item_switch_update feeds bind. bind checks the switch first, then the
 * content view, then the divider, and throws NullPointerException naming the first one missing.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldavik.mobile.android.nbf.accountlistwidget.common.NbfAccountListEntryContentView;

import ekenmmmh.H;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountListItemSwitchUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required switch under R.id.account_list_item_switch. It is looked up first, so a layout
   * missing several views reports this one.
   */
  @NonNull
  public final SwitchMaterial accountListItemSwitch;

  @NonNull
  public final NbfAccountListEntryContentView alevcContent;

  @NonNull
  public final View vDivider;

  private AccountListItemSwitchUpdateBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final SwitchMaterial accountListItemSwitch,
      @NonNull final NbfAccountListEntryContentView alevcContent,
      @NonNull final View vDivider) {
    this.rootView = rootView;
    this.accountListItemSwitch = accountListItemSwitch;
    this.alevcContent = alevcContent;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListItemSwitchUpdateBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListItemSwitchUpdateBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means the returned root is always
    // the row itself. attachToParent true needs a non-null parent, otherwise addView throws.
    View root = inflater.inflate(R.layout.account_list_item_switch_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListItemSwitchUpdateBinding bind(@NonNull final View rootView) {
    int id;
    // Labeled block. After a break, id holds the resource whose lookup returned null, and the code
    // after the block turns it into the message.
    missingId: {
      id = R.id.account_list_item_switch;
      SwitchMaterial accountListItemSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (accountListItemSwitch == null) {
        break missingId;
      }

      id = R.id.alevc_content;
      NbfAccountListEntryContentView alevcContent = (NbfAccountListEntryContentView) ViewBindings.findChildViewById(rootView, id);
      if (alevcContent == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast happens only after all three children were found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new AccountListItemSwitchUpdateBinding((ConstraintLayout) rootView, accountListItemSwitch, alevcContent, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(H.a(11891).concat(missingId));
  }
}
