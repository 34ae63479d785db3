/*
 * Binds the kea_step_3_content layout, whose root is a NestedScrollView, to nine typed fields,
 * among them a RecyclerView, a SwitchMaterial, an animation view, two LinearLayoutCompat
 * containers and a header ConstraintLayout. inflate builds the tree and hands it to bind. bind
 * resolves each child by id in a fixed order; the first missing one ends the search with a
 * NullPointerException naming it. Otherwise bind creates the binding through the private
 * constructor, and its public final fields stay fixed for the binding's lifetime.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class KeaStep3ContentBinding implements ViewBinding {
  /**
   * The root is typed as NestedScrollView and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clGroupHeader;

  @NonNull
  public final ImageView ivAccountGroupToggle;

  @NonNull
  public final TextView keaSchritt3Text;

  @NonNull
  public final LottieAnimationView lavInfoAnimEmpty;

  @NonNull
  public final LinearLayoutCompat llAccounts;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final SwitchMaterial smSwitch;

  @NonNull
  public final TextView tvAccountGroupTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private KeaStep3ContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clGroupHeader, @NonNull ImageView ivAccountGroupToggle,
      @NonNull TextView keaSchritt3Text, @NonNull LottieAnimationView lavInfoAnimEmpty,
      @NonNull LinearLayoutCompat llAccounts, @NonNull LinearLayoutCompat llEmpty,
      @NonNull RecyclerView rvAccounts, @NonNull SwitchMaterial smSwitch,
      @NonNull TextView tvAccountGroupTitle) {
    this.rootView = rootView;
    this.clGroupHeader = clGroupHeader;
    this.ivAccountGroupToggle = ivAccountGroupToggle;
    this.keaSchritt3Text = keaSchritt3Text;
    this.lavInfoAnimEmpty = lavInfoAnimEmpty;
    this.llAccounts = llAccounts;
    this.llEmpty = llEmpty;
    this.rvAccounts = rvAccounts;
    this.smSwitch = smSwitch;
    this.tvAccountGroupTitle = tvAccountGroupTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeaStep3ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived for the root and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeaStep3ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root suitable layout params
    // while keeping it detached, so bind receives the root itself and not the parent. addView then
    // attaches the root only when asked, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.kea_step_3_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeaStep3ContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // id always holds the view being looked up, so leaving the block by break tells the code below
    // which id failed. Only the return inside the block avoids the throw.
    missingId: {
      id = R.id.cl_group_header;
      ConstraintLayout clGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (clGroupHeader == null) {
        break missingId;
      }

      id = R.id.iv_account_group_toggle;
      ImageView ivAccountGroupToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountGroupToggle == null) {
        break missingId;
      }

      id = R.id.kea_schritt3_text;
      TextView keaSchritt3Text = ViewBindings.findChildViewById(rootView, id);
      if (keaSchritt3Text == null) {
        break missingId;
      }

      id = R.id.lav_info_anim_empty;
      LottieAnimationView lavInfoAnimEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lavInfoAnimEmpty == null) {
        break missingId;
      }

      id = R.id.ll_accounts;
      LinearLayoutCompat llAccounts = ViewBindings.findChildViewById(rootView, id);
      if (llAccounts == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.sm_switch;
      SwitchMaterial smSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smSwitch == null) {
        break missingId;
      }

      id = R.id.tv_account_group_title;
      TextView tvAccountGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountGroupTitle == null) {
        break missingId;
      }

      // Reached once all nine views are non-null. The NestedScrollView cast fails with a
      // ClassCastException if the root is of another type.
      return new KeaStep3ContentBinding((NestedScrollView) rootView, clGroupHeader,
          ivAccountGroupToggle, keaSchritt3Text, lavInfoAnimEmpty, llAccounts, llEmpty, rvAccounts,
          smSwitch, tvAccountGroupTitle);
    }
    // For example, if only rv_accounts is absent, the lookups stop there, and the message ends in
    // its full name, id/rv_accounts, after the string-table prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8874).concat(missingId));
  }
}
