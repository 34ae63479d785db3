/*
 * Binds the nbf_account_item layout, a ConstraintLayout root holding seven child views: a
 * reserved-balance image, a logo, two SaldoView balances and three text views. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when all seven are found. Fields are public and final,
 * so callers read the views directly once binding succeeds.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccountBalanceReserved;

  @NonNull
  public final ShapeableImageView ivContentLogo;

  @NonNull
  public final SaldoView svBalance;

  @NonNull
  public final SaldoView svucBalanceReserved;

  @NonNull
  public final TextView tvContentIban;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentOwner;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private NbfAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccountBalanceReserved, @NonNull ShapeableImageView ivContentLogo,
      @NonNull SaldoView svBalance, @NonNull SaldoView svucBalanceReserved,
      @NonNull TextView tvContentIban, @NonNull TextView tvContentName,
      @NonNull TextView tvContentOwner) {
    this.rootView = rootView;
    this.ivAccountBalanceReserved = ivAccountBalanceReserved;
    this.ivContentLogo = ivContentLogo;
    this.svBalance = svBalance;
    this.svucBalanceReserved = svucBalanceReserved;
    this.tvContentIban = tvContentIban;
    this.tvContentName = tvContentName;
    this.tvContentOwner = tvContentOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but not attached here, so root stays the inflated
    // ConstraintLayout rather than the parent. Attaching then happens by hand. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, falls through to report its resource name.
    int id;
    // Each lookup sets id before its null check, so after a break id names the child that was
    // missing. Lookups stop at the first miss, so only one missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.iv_account_balance_reserved;
      ImageView ivAccountBalanceReserved = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountBalanceReserved == null) {
        break missingId;
      }

      id = R.id.iv_content_logo;
      ShapeableImageView ivContentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivContentLogo == null) {
        break missingId;
      }

      id = R.id.sv_balance;
      SaldoView svBalance = ViewBindings.findChildViewById(rootView, id);
      if (svBalance == null) {
        break missingId;
      }

      id = R.id.svuc_balance_reserved;
      SaldoView svucBalanceReserved = ViewBindings.findChildViewById(rootView, id);
      if (svucBalanceReserved == null) {
        break missingId;
      }

      id = R.id.tv_content_iban;
      TextView tvContentIban = ViewBindings.findChildViewById(rootView, id);
      if (tvContentIban == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_content_owner;
      TextView tvContentOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvContentOwner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. It is
      // reached only after all seven lookups succeed.
      return new NbfAccountItemBinding((ConstraintLayout) rootView, ivAccountBalanceReserved,
          ivContentLogo, svBalance, svucBalanceReserved, tvContentIban, tvContentName,
          tvContentOwner);
    }
    // Example: if tv_content_name is absent, id still holds R.id.tv_content_name. getResourceName
    // then gives its package-qualified name ending in id/tv_content_name, which is appended to a
    // prefix taken from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17687).concat(missingId));
  }
}
