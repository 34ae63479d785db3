/*
 * Binds the nbf_account_list_account layout: a ConstraintLayout root with header slots, a
 * child-account container, three SaldoView balances, indicator icons, a refresh-date text, two
 * plain views and an included entry-content layout that gets its own binding. inflate creates the
 * tree and passes it to bind, which resolves thirteen child ids in order and nests
 * NbfAccountListEntryContentBinding for the include; the result is built only when every lookup
 * succeeds.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.smob.android.databinding.NbfAccountListEntryContentBinding;

import app.strings.O;

public final class NbfAccountListAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container holds the same ConstraintLayout as the private rootView, so it is not a separate
   * child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flAccountHeaderExtra;

  @NonNull
  public final FrameLayout flAccountHeaderExtraPrefix;

  @NonNull
  public final LinearLayoutCompat flChildAccountContainer;

  /**
   * Holds a nested binding rather than a view, built by passing the view found under
   * include_entry_content to that class's bind.
   */
  @NonNull
  public final NbfAccountListEntryContentBinding includeEntryContent;

  @NonNull
  public final ImageView ivAccountBalanceExcluded;

  @NonNull
  public final ImageView ivAccountBalanceReserved;

  @NonNull
  public final ImageView ivAccountExchangeRateInfo;

  @NonNull
  public final SaldoView svucBalance;

  @NonNull
  public final SaldoView svucBalanceCalculated;

  @NonNull
  public final SaldoView svucBalanceReserved;

  @NonNull
  public final TextView tvRefreshDate;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vNewTurnoverIndicator;

  private NbfAccountListAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flAccountHeaderExtra,
      @NonNull FrameLayout flAccountHeaderExtraPrefix,
      @NonNull LinearLayoutCompat flChildAccountContainer,
      @NonNull NbfAccountListEntryContentBinding includeEntryContent,
      @NonNull ImageView ivAccountBalanceExcluded, @NonNull ImageView ivAccountBalanceReserved,
      @NonNull ImageView ivAccountExchangeRateInfo, @NonNull SaldoView svucBalance,
      @NonNull SaldoView svucBalanceCalculated, @NonNull SaldoView svucBalanceReserved,
      @NonNull TextView tvRefreshDate, @NonNull View vDivider,
      @NonNull View vNewTurnoverIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.flAccountHeaderExtra = flAccountHeaderExtra;
    this.flAccountHeaderExtraPrefix = flAccountHeaderExtraPrefix;
    this.flChildAccountContainer = flChildAccountContainer;
    this.includeEntryContent = includeEntryContent;
    this.ivAccountBalanceExcluded = ivAccountBalanceExcluded;
    this.ivAccountBalanceReserved = ivAccountBalanceReserved;
    this.ivAccountExchangeRateInfo = ivAccountExchangeRateInfo;
    this.svucBalance = svucBalance;
    this.svucBalanceCalculated = svucBalanceCalculated;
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
  public static NbfAccountListAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountListAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; attaching is a separate step below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nbf_account_list_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountListAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The container is the root cast, not a lookup, so it runs before any id is set and can fail
      // only with ClassCastException, never through the absent-id path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fl_account_header_extra;
      // Each generic lookup takes its type from the declared variable, so a view with the right id
      // but the wrong class throws ClassCastException at the assignment instead of being reported
      // as absent.
      FrameLayout flAccountHeaderExtra = ViewBindings.findChildViewById(rootView, id);
      if (flAccountHeaderExtra == null) {
        break missingId;
      }

      id = R.id.fl_account_header_extra_prefix;
      FrameLayout flAccountHeaderExtraPrefix = ViewBindings.findChildViewById(rootView, id);
      if (flAccountHeaderExtraPrefix == null) {
        break missingId;
      }

      id = R.id.fl_child_account_container;
      LinearLayoutCompat flChildAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChildAccountContainer == null) {
        break missingId;
      }

      id = R.id.include_entry_content;
      // The include is first found as a plain View; only after the null check is it handed to the
      // nested bind, so an absent include is reported with this id rather than failing inside the
      // nested binding.
      View includeEntryContent = ViewBindings.findChildViewById(rootView, id);
      if (includeEntryContent == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method directly, before the remaining ids
      // are looked up.
      NbfAccountListEntryContentBinding binding_includeEntryContent = NbfAccountListEntryContentBinding.bind(includeEntryContent);

      id = R.id.iv_account_balance_excluded;
      ImageView ivAccountBalanceExcluded = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountBalanceExcluded == null) {
        break missingId;
      }

      id = R.id.iv_account_balance_reserved;
      ImageView ivAccountBalanceReserved = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountBalanceReserved == null) {
        break missingId;
      }

      id = R.id.iv_account_exchange_rate_info;
      ImageView ivAccountExchangeRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountExchangeRateInfo == null) {
        break missingId;
      }

      id = R.id.svuc_balance;
      SaldoView svucBalance = ViewBindings.findChildViewById(rootView, id);
      if (svucBalance == null) {
        break missingId;
      }

      id = R.id.svuc_balance_calculated;
      SaldoView svucBalanceCalculated = ViewBindings.findChildViewById(rootView, id);
      if (svucBalanceCalculated == null) {
        break missingId;
      }

      id = R.id.svuc_balance_reserved;
      SaldoView svucBalanceReserved = ViewBindings.findChildViewById(rootView, id);
      if (svucBalanceReserved == null) {
        break missingId;
      }

      id = R.id.tv_refresh_date;
      TextView tvRefreshDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshDate == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_new_turnover_indicator;
      View vNewTurnoverIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vNewTurnoverIndicator == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups and the nested bind succeed; rootView is passed
      // twice, once as the root and once as container.
      return new NbfAccountListAccountBinding((ConstraintLayout) rootView, container,
          flAccountHeaderExtra, flAccountHeaderExtraPrefix, flChildAccountContainer,
          binding_includeEntryContent, ivAccountBalanceExcluded, ivAccountBalanceReserved,
          ivAccountExchangeRateInfo, svucBalance, svucBalanceCalculated, svucBalanceReserved,
          tvRefreshDate, vDivider, vNewTurnoverIndicator);
    }
    // id names the first failed lookup: with svuc_balance absent, the seven earlier finds and the
    // nested bind succeed, id is R.id.svuc_balance, and its full resource name ends the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(O.a(13252).concat(missingId));
  }
}
