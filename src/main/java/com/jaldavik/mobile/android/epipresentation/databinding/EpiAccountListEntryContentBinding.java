/*
 * Holds direct references to the five child views of the account list entry layout, under a
 * ConstraintLayout root. The inflate overloads expand the layout and hand the root to bind. bind
 * looks up each child by id in a fixed order and builds the holder only when all five are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 * EpiSelectedSenderFragmentBinding reuses this bind for an embedded entry.
 */
package com.jaldavik.mobile.android.epipresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.mobile.android.epipresentation.R;

import app.strings.StringTable;

public final class EpiAccountListEntryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llAccountHeadline;

  @NonNull
  public final ShapeableImageView sivLogo;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvDisplayAccountNumber;

  @NonNull
  public final SaldoView tvSaldo;

  private EpiAccountListEntryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llAccountHeadline, @NonNull ShapeableImageView sivLogo,
      @NonNull TextView tvAccountName, @NonNull TextView tvDisplayAccountNumber,
      @NonNull SaldoView tvSaldo) {
    this.rootView = rootView;
    this.llAccountHeadline = llAccountHeadline;
    this.sivLogo = sivLogo;
    this.tvAccountName = tvAccountName;
    this.tvDisplayAccountNumber = tvDisplayAccountNumber;
    this.tvSaldo = tvSaldo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpiAccountListEntryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpiAccountListEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params that
    // fit parent, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.epi_account_list_entry_content, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpiAccountListEntryContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // With siv_logo and tv_saldo both absent, id holds siv_logo when the break happens, so the
      // earliest missing view in this order is the one reported.
      id = R.id.ll_account_headline;
      LinearLayoutCompat llAccountHeadline = ViewBindings.findChildViewById(rootView, id);
      if (llAccountHeadline == null) {
        break missingId;
      }

      id = R.id.siv_logo;
      ShapeableImageView sivLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivLogo == null) {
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

      id = R.id.tv_saldo;
      SaldoView tvSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new EpiAccountListEntryContentBinding((ConstraintLayout) rootView, llAccountHeadline,
          sivLogo, tvAccountName, tvDisplayAccountNumber, tvSaldo);
    }
    // Reached only through a break, so id is the missing view's id; its resource name is appended
    // to a string table message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11280).concat(missingId));
  }
}
