/*
 * Wraps one turnover list row: inflate builds the row from R.layout.nbf_turnover_list_item and
 * passes it to bind, which finds six child views by id and stores them with the ConstraintLayout
 * root. Callers fill the row through the public final fields and place it with getRoot. The
 * private constructor sets every field once, so a binding stays tied to the view tree it was made
 * from. If any of the six ids is missing, bind throws instead of returning a partial binding.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class NbfTurnoverListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ShapeableImageView sivLogo;

  @NonNull
  public final SaldoView svBalance;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentReference;

  @NonNull
  public final View vNewTurnoverIndicator;

  private NbfTurnoverListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ShapeableImageView sivLogo,
      @NonNull SaldoView svBalance, @NonNull TextView tvContentName,
      @NonNull TextView tvContentReference, @NonNull View vNewTurnoverIndicator) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.sivLogo = sivLogo;
    this.svBalance = svBalance;
    this.tvContentName = tvContentName;
    this.tvContentReference = tvContentReference;
    this.vNewTurnoverIndicator = vNewTurnoverIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to LayoutInflater even when attachToParent is false, so the root's layout params
    // can be built from that container; attaching is done separately below. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nbf_turnover_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view breaks out of the labelled block with
    // id still holding that view's id.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.siv_logo;
      ShapeableImageView sivLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivLogo == null) {
        break missingId;
      }

      id = R.id.sv_balance;
      SaldoView svBalance = ViewBindings.findChildViewById(rootView, id);
      if (svBalance == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_content_reference;
      TextView tvContentReference = ViewBindings.findChildViewById(rootView, id);
      if (tvContentReference == null) {
        break missingId;
      }

      id = R.id.v_new_turnover_indicator;
      View vNewTurnoverIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vNewTurnoverIndicator == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new NbfTurnoverListItemBinding((ConstraintLayout) rootView, llContent, sivLogo,
          svBalance, tvContentName, tvContentReference, vNewTurnoverIndicator);
    }
    // Reached only after a failed lookup. For example, if siv_logo is absent, id is R.id.siv_logo,
    // and its package:type/entry resource name is appended to a StringTable message and thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(14535).concat(missingId));
  }
}
