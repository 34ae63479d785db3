/*
 * Binds the nbf_account_list_group_switch layout. Its root is a CardView whose descendants include
 * an info image, a ViewFlipper, a SwitchMaterial, a LinearLayout header, a toggle image, a
 * RecyclerView and a title text. inflate creates the view tree and passes the root to bind. bind
 * finds seven descendants by id and exposes the root CardView twice: as the private rootView and
 * as the public cvAccountGroupContainer. A binding is returned only when every lookup succeeds;
 * otherwise bind throws naming the first missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAccountListGroupSwitchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView accountListItemInfo;

  @NonNull
  public final ViewFlipper accountListItemInfoSwitchFlipper;

  @NonNull
  public final SwitchMaterial accountListItemSwitch;

  @NonNull
  public final LinearLayout clGroupHeader;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final CardView cvAccountGroupContainer;

  @NonNull
  public final ImageView ivAccountGroupToggle;

  @NonNull
  public final RecyclerView rvAccountGroups;

  @NonNull
  public final TextView tvAccountGroupTitle;

  private NbfAccountListGroupSwitchBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView accountListItemInfo,
      @NonNull ViewFlipper accountListItemInfoSwitchFlipper,
      @NonNull SwitchMaterial accountListItemSwitch, @NonNull LinearLayout clGroupHeader,
      @NonNull CardView cvAccountGroupContainer, @NonNull ImageView ivAccountGroupToggle,
      @NonNull RecyclerView rvAccountGroups, @NonNull TextView tvAccountGroupTitle) {
    this.rootView = rootView;
    this.accountListItemInfo = accountListItemInfo;
    this.accountListItemInfoSwitchFlipper = accountListItemInfoSwitchFlipper;
    this.accountListItemSwitch = accountListItemSwitch;
    this.clGroupHeader = clGroupHeader;
    this.cvAccountGroupContainer = cvAccountGroupContainer;
    this.ivAccountGroupToggle = ivAccountGroupToggle;
    this.rvAccountGroups = rvAccountGroups;
    this.tvAccountGroupTitle = tvAccountGroupTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountListGroupSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountListGroupSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater has no parent from which to build layout params for the
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nbf_account_list_group_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountListGroupSwitchBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // Lookups run in field order, and id is updated before each one, so a break leaves id naming
    // the child that was not found.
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

      id = R.id.cl_group_header;
      LinearLayout clGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (clGroupHeader == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by casting rather than by lookup, because
      // findChildViewById searches only beneath the root. No id is set here, so a later break
      // still reports the next failed id. A non-CardView root throws ClassCastException here, but
      // only after the first four lookups succeed.
      CardView cvAccountGroupContainer = (CardView) rootView;

      id = R.id.iv_account_group_toggle;
      ImageView ivAccountGroupToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountGroupToggle == null) {
        break missingId;
      }

      id = R.id.rv_account_groups;
      RecyclerView rvAccountGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountGroups == null) {
        break missingId;
      }

      id = R.id.tv_account_group_title;
      TextView tvAccountGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountGroupTitle == null) {
        break missingId;
      }

      // rootView is cast again for the rootView argument, so rootView and cvAccountGroupContainer
      // end up pointing at the same CardView.
      return new NbfAccountListGroupSwitchBinding((CardView) rootView, accountListItemInfo,
          accountListItemInfoSwitchFlipper, accountListItemSwitch, clGroupHeader,
          cvAccountGroupContainer, ivAccountGroupToggle, rvAccountGroups, tvAccountGroupTitle);
    }
    // Example: if rv_account_groups is missing, the first five lookups and the cast have already
    // passed, and id holds R.id.rv_account_groups. Its resource name is appended to the
    // StringTable prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9973).concat(missingId));
  }
}
