/*
 * Wraps a ConstraintLayout inflated from nbf_turnover_list_group_header and exposes its
 * new-turnovers icon, toggle arrow, balance view, group title and new-turnover indicator as typed
 * fields. The inflate overloads end in bind, which looks the five children up in a fixed order and
 * either builds an instance or throws naming the first missing id. clGroupHeader is the root
 * itself, not a looked-up child, so it and getRoot return the same object.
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

import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTurnoverListGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGroupHeader;

  @NonNull
  public final ImageView ivNewTurnovers;

  @NonNull
  public final ImageView ivToggleArrow;

  @NonNull
  public final SaldoView svAccountGroup;

  @NonNull
  public final TextView tvTitleGroup;

  @NonNull
  public final View vNewTurnoverIndicator;

  private NbfTurnoverListGroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGroupHeader, @NonNull ImageView ivNewTurnovers,
      @NonNull ImageView ivToggleArrow, @NonNull SaldoView svAccountGroup,
      @NonNull TextView tvTitleGroup, @NonNull View vNewTurnoverIndicator) {
    this.rootView = rootView;
    this.clGroupHeader = clGroupHeader;
    this.ivNewTurnovers = ivNewTurnovers;
    this.ivToggleArrow = ivToggleArrow;
    this.svAccountGroup = svAccountGroup;
    this.tvTitleGroup = tvTitleGroup;
    this.vNewTurnoverIndicator = vNewTurnoverIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverListGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverListGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. attachToParent true needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.nbf_turnover_list_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverListGroupHeaderBinding bind(@NonNull View rootView) {
    // Looks up each child view; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout clGroupHeader = (ConstraintLayout) rootView;

      id = R.id.iv_new_turnovers;
      ImageView ivNewTurnovers = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTurnovers == null) {
        break missingId;
      }

      id = R.id.iv_toggle_arrow;
      ImageView ivToggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleArrow == null) {
        break missingId;
      }

      id = R.id.sv_account_group;
      SaldoView svAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (svAccountGroup == null) {
        break missingId;
      }

      id = R.id.tv_title_group;
      TextView tvTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGroup == null) {
        break missingId;
      }

      // This is the last check, so a missing v_new_turnover_indicator is reported only when the
      // four earlier views were all found.
      id = R.id.v_new_turnover_indicator;
      View vNewTurnoverIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vNewTurnoverIndicator == null) {
        break missingId;
      }

      return new NbfTurnoverListGroupHeaderBinding((ConstraintLayout) rootView, clGroupHeader,
          ivNewTurnovers, ivToggleArrow, svAccountGroup, tvTitleGroup, vNewTurnoverIndicator);
    }
    // Example: if sv_account_group is absent, id is R.id.sv_account_group here, and tv_title_group
    // and v_new_turnover_indicator are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6931).concat(missingId));
  }
}
