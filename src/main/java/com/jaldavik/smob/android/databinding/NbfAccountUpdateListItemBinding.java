/*
 * Binds the nbf_account_update_list_item layout, a ConstraintLayout root with ten named
 * descendants, to public final fields. The inflate overloads create the view tree and delegate to
 * bind. bind resolves each id in a fixed order and calls the private constructor only when every
 * lookup returns a view. A binding built here keeps the same view references for its whole life,
 * so callers can read the fields repeatedly without further lookups.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAccountUpdateListItemBinding implements ViewBinding {
  /**
   * Root of the item layout; getRoot returns it typed as ConstraintLayout, and it is separate from
   * the two ConstraintLayout children below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountInfo;

  @NonNull
  public final ConstraintLayout clInfoButton;

  @NonNull
  public final ImageView ivInfoButton;

  @NonNull
  public final LinearLayout llAccountUpdateLayout;

  @NonNull
  public final SwitchMaterial smAccountListItemSwitch;

  @NonNull
  public final TextView tvAccountInstitut;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvDisplayAccountNumber;

  @NonNull
  public final TextView tvOwner;

  /**
   * Typed as plain View, so any view class under v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this, after checking that every argument is non-null; it just stores the
   * references.
   */
  private NbfAccountUpdateListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountInfo, @NonNull ConstraintLayout clInfoButton,
      @NonNull ImageView ivInfoButton, @NonNull LinearLayout llAccountUpdateLayout,
      @NonNull SwitchMaterial smAccountListItemSwitch, @NonNull TextView tvAccountInstitut,
      @NonNull TextView tvAccountName, @NonNull TextView tvDisplayAccountNumber,
      @NonNull TextView tvOwner, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clAccountInfo = clAccountInfo;
    this.clInfoButton = clInfoButton;
    this.ivInfoButton = ivInfoButton;
    this.llAccountUpdateLayout = llAccountUpdateLayout;
    this.smAccountListItemSwitch = smAccountListItemSwitch;
    this.tvAccountInstitut = tvAccountInstitut;
    this.tvAccountName = tvAccountName;
    this.tvDisplayAccountNumber = tvDisplayAccountNumber;
    this.tvOwner = tvOwner;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so layout params that depend on a parent are
   * not applied to the root.
   */
  @NonNull
  public static NbfAccountUpdateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountUpdateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the return value equal to the item's own root, which bind needs;
    // parent only shapes the layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.nbf_account_update_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the item's ConstraintLayout root; it is cast only after all ten
   * children are found.
   */
  @NonNull
  public static NbfAccountUpdateListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Each failed lookup leaves its id in id and breaks to the error path below. With, say, both
    // tv_owner and v_divider absent, tv_owner is reported because it is checked first. A view
    // found under an id but of another class fails with ClassCastException at the typed
    // assignment.
    missingId: {
      id = R.id.cl_account_info;
      ConstraintLayout clAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAccountInfo == null) {
        break missingId;
      }

      id = R.id.cl_info_button;
      ConstraintLayout clInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (clInfoButton == null) {
        break missingId;
      }

      id = R.id.iv_info_button;
      ImageView ivInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoButton == null) {
        break missingId;
      }

      id = R.id.ll_account_update_layout;
      LinearLayout llAccountUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAccountUpdateLayout == null) {
        break missingId;
      }

      id = R.id.sm_account_list_item_switch;
      SwitchMaterial smAccountListItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smAccountListItemSwitch == null) {
        break missingId;
      }

      id = R.id.tv_account_institut;
      TextView tvAccountInstitut = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInstitut == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_display_account_number;
      TextView tvDisplayAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every child check and then fails at this cast
      // with ClassCastException.
      return new NbfAccountUpdateListItemBinding((ConstraintLayout) rootView, clAccountInfo,
          clInfoButton, ivInfoButton, llAccountUpdateLayout, smAccountListItemSwitch,
          tvAccountInstitut, tvAccountName, tvDisplayAccountNumber, tvOwner, vDivider);
    }
    // The id left by the failed step is turned into its full resource name, such as
    // package:id/tv_owner, and appended to a StringTable message prefix for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(889).concat(missingId));
  }
}
