/*
 * Binds the account-entry layout, whose root is a ConstraintLayout, to typed fields. These cover
 * its content view, the balance and reserved-balance SaldoViews with their icons and LinearLayout
 * wrappers, a refresh-date text and two plain View markers. inflate builds the tree and delegates
 * to bind, and bind can also be called on a tree that was inflated elsewhere. Every child is
 * resolved before the constructor runs, so a returned binding never holds a null field. The first
 * child that cannot be found ends binding with a NullPointerException carrying its resource name.
 * The container field and the root are the same object.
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

import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.mobile.android.nbf.accountlistwidget.common.NbfAccountListEntryContentView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountListWidgetAccountEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NbfAccountListEntryContentView alevcContent;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAccountBalanceIncluded;

  @NonNull
  public final ImageView ivAccountBalanceReserved;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llReserved;

  @NonNull
  public final LinearLayout llSaldoViews;

  @NonNull
  public final SaldoView svucBalance;

  @NonNull
  public final SaldoView svucBalanceReserved;

  @NonNull
  public final TextView tvRefreshDate;

  /**
   * This field is a plain View, so bind needs no cast for it and accepts any view type under this
   * id.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vNewTurnoverIndicator;

  private NbfAccountListWidgetAccountEntryBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull NbfAccountListEntryContentView alevcContent,
                                                  @NonNull ConstraintLayout container,
                                                  @NonNull ImageView ivAccountBalanceIncluded,
                                                  @NonNull ImageView ivAccountBalanceReserved,
                                                  @NonNull LinearLayout llBalance,
                                                  @NonNull LinearLayout llReserved,
                                                  @NonNull LinearLayout llSaldoViews,
                                                  @NonNull SaldoView svucBalance,
                                                  @NonNull SaldoView svucBalanceReserved,
                                                  @NonNull TextView tvRefreshDate,
                                                  @NonNull View vDivider,
                                                  @NonNull View vNewTurnoverIndicator) {
    this.rootView = rootView;
    this.alevcContent = alevcContent;
    this.container = container;
    this.ivAccountBalanceIncluded = ivAccountBalanceIncluded;
    this.ivAccountBalanceReserved = ivAccountBalanceReserved;
    this.llBalance = llBalance;
    this.llReserved = llReserved;
    this.llSaldoViews = llSaldoViews;
    this.svucBalance = svucBalance;
    this.svucBalanceReserved = svucBalanceReserved;
    this.tvRefreshDate = tvRefreshDate;
    this.vDivider = vDivider;
    this.vNewTurnoverIndicator = vNewTurnoverIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountListWidgetAccountEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountListWidgetAccountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, LayoutInflater would return parent rather than the inflated root,
    // and bind would then receive the wrong view. For that reason the inflater is always told not
    // to attach, and parent only supplies layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_account_list_widget_account_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountListWidgetAccountEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before every lookup, so after any break it still holds the id that failed. The
    // lookups run in this fixed order, so only the first of several missing children is named.
    missingId: {
      id = R.id.alevc_content;
      NbfAccountListEntryContentView alevcContent =
          (NbfAccountListEntryContentView) ViewBindings.findChildViewById(rootView, id);
      if (alevcContent == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so there is no lookup or null check.
      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_account_balance_included;
      ImageView ivAccountBalanceIncluded = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccountBalanceIncluded == null) {
        break missingId;
      }

      id = R.id.iv_account_balance_reserved;
      ImageView ivAccountBalanceReserved = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccountBalanceReserved == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_reserved;
      LinearLayout llReserved = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReserved == null) {
        break missingId;
      }

      id = R.id.ll_saldo_views;
      LinearLayout llSaldoViews = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSaldoViews == null) {
        break missingId;
      }

      id = R.id.svuc_balance;
      SaldoView svucBalance = (SaldoView) ViewBindings.findChildViewById(rootView, id);
      if (svucBalance == null) {
        break missingId;
      }

      id = R.id.svuc_balance_reserved;
      SaldoView svucBalanceReserved = (SaldoView) ViewBindings.findChildViewById(rootView, id);
      if (svucBalanceReserved == null) {
        break missingId;
      }

      id = R.id.tv_refresh_date;
      TextView tvRefreshDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshDate == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // The last two lookups keep the plain View result, matching their untyped fields.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_new_turnover_indicator;
      View vNewTurnoverIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vNewTurnoverIndicator == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups succeed, and the root is cast again for the
      // rootView field.
      return new NbfAccountListWidgetAccountEntryBinding((ConstraintLayout) rootView,
          alevcContent, container, ivAccountBalanceIncluded, ivAccountBalanceReserved, llBalance,
          llReserved, llSaldoViews, svucBalance, svucBalanceReserved, tvRefreshDate, vDivider,
          vNewTurnoverIndicator);
    }
    // Only a break gets here. getResourceName turns the failed id into its resource name, which is
    // appended to a prefix read from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8845).concat(missingId));
  }
}
