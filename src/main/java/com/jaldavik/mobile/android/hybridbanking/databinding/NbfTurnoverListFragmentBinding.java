/*
 * Holds typed references to the turnover list fragment layout, rooted in a CoordinatorLayout, with
 * an app bar header, a swipe refresh layout and a RecyclerView among its views. Instances come
 * from inflate, which inflates the layout and calls bind, or from bind directly. bind looks up ten
 * descendant views in declaration order and throws a NullPointerException naming the first missing
 * ID, so no returned binding holds a null field. clTurnovers is filled from the root rather than
 * by a lookup.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;

import app.strings.StringTable;

public final class NbfTurnoverListFragmentBinding implements ViewBinding {
  /**
   * This is exposed through getRoot, and the same object is also held in clTurnovers.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablAccountIdentifier;

  @NonNull
  public final ConstraintLayout clCollapsedHeaderLayout;

  /**
   * This is not a separate view: bind stores the root here, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout clTurnovers;

  @NonNull
  public final CollapsingToolbarLayout ctlCollapsingAccountIdentifier;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final RecyclerView rvTurnovers;

  @NonNull
  public final NbfSwipeRefreshLayout srlTurnovers;

  @NonNull
  public final SaldoView svAccountBalance;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvReferenceDate;

  private NbfTurnoverListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablAccountIdentifier,
      @NonNull ConstraintLayout clCollapsedHeaderLayout, @NonNull CoordinatorLayout clTurnovers,
      @NonNull CollapsingToolbarLayout ctlCollapsingAccountIdentifier, @NonNull ImageView ivBack,
      @NonNull ShapeableImageView ivIcon, @NonNull RecyclerView rvTurnovers,
      @NonNull NbfSwipeRefreshLayout srlTurnovers, @NonNull SaldoView svAccountBalance,
      @NonNull TextView tvAccountName, @NonNull TextView tvReferenceDate) {
    this.rootView = rootView;
    this.ablAccountIdentifier = ablAccountIdentifier;
    this.clCollapsedHeaderLayout = clCollapsedHeaderLayout;
    this.clTurnovers = clTurnovers;
    this.ctlCollapsingAccountIdentifier = ctlCollapsingAccountIdentifier;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.rvTurnovers = rvTurnovers;
    this.srlTurnovers = srlTurnovers;
    this.svAccountBalance = svAccountBalance;
    this.tvAccountName = tvAccountName;
    this.tvReferenceDate = tvReferenceDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate(inflater, null, false), so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so inflate returns the new root. A true flag
    // attaches the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_turnover_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its search, so on a break id names the view that was not found.
    // Checks run in field order, so with both iv_back and rv_turnovers missing, the error names
    // iv_back.
    missingId: {
      id = R.id.abl_account_identifier;
      AppBarLayout ablAccountIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (ablAccountIdentifier == null) {
        break missingId;
      }

      id = R.id.cl_collapsed_header_layout;
      ConstraintLayout clCollapsedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCollapsedHeaderLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup and id is left unchanged, since findChildViewById only
      // searches below the root. A root that is not a CoordinatorLayout throws ClassCastException
      // here.
      CoordinatorLayout clTurnovers = (CoordinatorLayout) rootView;

      id = R.id.ctl_collapsing_account_identifier;
      CollapsingToolbarLayout ctlCollapsingAccountIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (ctlCollapsingAccountIdentifier == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The assignment casts the found view to ShapeableImageView. A view of another type under
      // this ID throws ClassCastException rather than reaching the null check.
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_turnovers;
      RecyclerView rvTurnovers = ViewBindings.findChildViewById(rootView, id);
      if (rvTurnovers == null) {
        break missingId;
      }

      id = R.id.srl_turnovers;
      NbfSwipeRefreshLayout srlTurnovers = ViewBindings.findChildViewById(rootView, id);
      if (srlTurnovers == null) {
        break missingId;
      }

      id = R.id.sv_account_balance;
      SaldoView svAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (svAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_reference_date;
      TextView tvReferenceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceDate == null) {
        break missingId;
      }

      return new NbfTurnoverListFragmentBinding((CoordinatorLayout) rootView, ablAccountIdentifier,
          clCollapsedHeaderLayout, clTurnovers, ctlCollapsingAccountIdentifier, ivBack, ivIcon,
          rvTurnovers, srlTurnovers, svAccountBalance, tvAccountName, tvReferenceDate);
    }
    // The message joins a StringTable entry with the full resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(18743).concat(missingId));
  }
}
