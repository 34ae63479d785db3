/*
 * Wraps one inflated account row, whose root is a LinearLayout, and holds typed references to its
 * child views so callers avoid repeated lookups. Both inflate overloads load
 * R.layout.account_list_item and pass the root to bind. bind looks up each required child by id in
 * a fixed order and stops at the first one that is absent. The refresh divider is an included
 * layout, so its own TextDividerAccountListBinding.bind runs inside this one. Once construction
 * succeeds, every field is final and holds a non-null view.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import ekenmmmh.H;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The account balance.
   */
  @NonNull
  public final SaldoViewUpperCase accountBalance;

  /**
   * An inner container for the account entry.
   */
  @NonNull
  public final RelativeLayout accountCellContainer;

  /**
   * The outer account list item container.
   */
  @NonNull
  public final LinearLayout accountContainer;

  /**
   * The earmarked booking balance.
   */
  @NonNull
  public final SaldoViewUpperCase accountEarmarkedTurnoverSum;

  /**
   * The account name.
   */
  @NonNull
  public final TextView accountName;

  /**
   * The account number.
   */
  @NonNull
  public final TextView accountNumber;

  /**
   * The name of the account owner.
   */
  @NonNull
  public final TextView accountOwner;

  /**
   * Binding for the included divider view found under R.id.account_refresh_devider. Its root is
   * that child view of this row, not a separately inflated layout.
   */
  @NonNull
  public final TextDividerAccountListBinding accountRefreshDevider;

  /**
   * The amount of new bookings.
   */
  @NonNull
  public final TextView tvAmountNewTurnovers;

  /**
   * Required TextView looked up under R.id.vorgemerkt. bind checks it last, so it is reported as
   * missing only when every other child was found.
   */
  @NonNull
  public final TextView vorgemerkt;

  private AccountListItemBinding(
      @NonNull final LinearLayout rootView,
      @NonNull final SaldoViewUpperCase accountBalance,
      @NonNull final RelativeLayout accountCellContainer,
      @NonNull final LinearLayout accountContainer,
      @NonNull final SaldoViewUpperCase accountEarmarkedTurnoverSum,
      @NonNull final TextView accountName,
      @NonNull final TextView accountNumber,
      @NonNull final TextView accountOwner,
      @NonNull final TextDividerAccountListBinding accountRefreshDevider,
      @NonNull final TextView tvAmountNewTurnovers,
      @NonNull final TextView vorgemerkt) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountCellContainer = accountCellContainer;
    this.accountContainer = accountContainer;
    this.accountEarmarkedTurnoverSum = accountEarmarkedTurnoverSum;
    this.accountName = accountName;
    this.accountNumber = accountNumber;
    this.accountOwner = accountOwner;
    this.accountRefreshDevider = accountRefreshDevider;
    this.tvAmountNewTurnovers = tvAmountNewTurnovers;
    this.vorgemerkt = vorgemerkt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container against which to resolve the root's layout_*
   * attributes, and the row is returned detached.
   */
  @NonNull
  public static AccountListItemBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListItemBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // false is always passed to the inflater and attaching is done by hand below. This keeps the
    // return value the inflated row itself rather than the parent, while the parent still supplies
    // layout params during inflation.
    View root = inflater.inflate(R.layout.account_list_item, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException. Callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListItemBinding bind(@NonNull final View rootView) {
    int id;
    // Labeled block. Each step stores its id before the lookup, so when a break leaves the block,
    // id still holds the resource that was not found, and the code after the block uses it for the
    // error.
    missingId: {
      id = R.id.account_balance;
      SaldoViewUpperCase accountBalance = (SaldoViewUpperCase) ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.account_cell_container;
      RelativeLayout accountCellContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountCellContainer == null) {
        break missingId;
      }

      // The outer container is the root itself, so no lookup is needed, and accountContainer and
      // getRoot() are the same object. A root of another type throws ClassCastException here
      // instead of NullPointerException.
      LinearLayout accountContainer = (LinearLayout) rootView;

      id = R.id.account_earmarked_turnover_sum;
      SaldoViewUpperCase accountEarmarkedTurnoverSum = (SaldoViewUpperCase) ViewBindings.findChildViewById(rootView, id);
      if (accountEarmarkedTurnoverSum == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_number;
      TextView accountNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_owner;
      TextView accountOwner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountOwner == null) {
        break missingId;
      }

      id = R.id.account_refresh_devider;
      View accountRefreshDeviderView = ViewBindings.findChildViewById(rootView, id);
      if (accountRefreshDeviderView == null) {
        break missingId;
      }
      // The child binding is created only after the divider view is confirmed present. Its own
      // bind may still throw for children missing inside the divider.
      TextDividerAccountListBinding accountRefreshDevider = TextDividerAccountListBinding.bind(accountRefreshDeviderView);

      id = R.id.tv_amount_new_turnovers;
      TextView tvAmountNewTurnovers = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountNewTurnovers == null) {
        break missingId;
      }

      id = R.id.vorgemerkt;
      TextView vorgemerkt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vorgemerkt == null) {
        break missingId;
      }

      return new AccountListItemBinding((LinearLayout) rootView, accountBalance, accountCellContainer, accountContainer, accountEarmarkedTurnoverSum, accountName, accountNumber, accountOwner, accountRefreshDevider, tvAmountNewTurnovers, vorgemerkt);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // missing id, so a layout lacking the owner view produces a message ending in the name of
    // R.id.account_owner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(H.a(802).concat(missingId));
  }
}
