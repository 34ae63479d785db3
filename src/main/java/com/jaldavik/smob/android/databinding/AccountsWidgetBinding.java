/*
 * Binds the accounts widget layout, rooted at a ViewFlipper that also serves as vfAccountWidget.
 * It gathers the account RecyclerView, a settings row, an add button, a Lottie animation, the
 * empty-state and normal-state containers, and two total rows. The header and footer are both
 * NbfAccountListWidgetTotalBinding instances, each bound to a different child view. bind resolves
 * the children in field order and throws at the first missing one, and both inflate overloads load
 * R.layout.accounts_widget and delegate to bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import ekenmmmh.H;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The view for the accounts widget.
 */
public final class AccountsWidgetBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * The actual list of accounts.
   */
  @NonNull
  public final RecyclerView accountsList;

  /**
   * Required LinearLayout under R.id.accounts_list_settings, checked second, right after the
   * RecyclerView.
   */
  @NonNull
  public final LinearLayout accountsListSettings;

  /**
   * <p>
   *     The button to add an account
   * </p>
   */
  @NonNull
  public final Button btnAddAccount;

  /**
   * Required LottieAnimationView under R.id.lav_info_anim. bind fails if the layout lacks it.
   */
  @NonNull
  public final LottieAnimationView lavInfoAnim;

  /**
   * The empty state view.
   */
  @NonNull
  public final LinearLayout llEmptyState;

  /**
   * The container for the normal data view.
   */
  @NonNull
  public final LinearLayoutCompat llNormalState;

  /**
   * Binding for the child view under R.id.total_footer. It shares its type with totalHeader, so
   * both rows expose the same inner views but are distinct objects over different subtrees.
   */
  @NonNull
  public final NbfAccountListWidgetTotalBinding totalFooter;

  /**
   * Bound from R.id.total_header after the footer, so a layout missing both total rows reports the
   * footer.
   */
  @NonNull
  public final NbfAccountListWidgetTotalBinding totalHeader;

  /**
   * The view flipper of the widget.
   */
  @NonNull
  public final ViewFlipper vfAccountWidget;

  /**
   * Receives the root twice, as rootView and vfAccountWidget. bind passes the same ViewFlipper
   * instance for both.
   */
  private AccountsWidgetBinding(@NonNull final ViewFlipper rootView,
      @NonNull final RecyclerView accountsList,
      @NonNull final LinearLayout accountsListSettings,
      @NonNull final Button btnAddAccount,
      @NonNull final LottieAnimationView lavInfoAnim,
      @NonNull final LinearLayout llEmptyState,
      @NonNull final LinearLayoutCompat llNormalState,
      @NonNull final NbfAccountListWidgetTotalBinding totalFooter,
      @NonNull final NbfAccountListWidgetTotalBinding totalHeader,
      @NonNull final ViewFlipper vfAccountWidget) {
    this.rootView = rootView;
    this.accountsList = accountsList;
    this.accountsListSettings = accountsListSettings;
    this.btnAddAccount = btnAddAccount;
    this.lavInfoAnim = lavInfoAnim;
    this.llEmptyState = llEmptyState;
    this.llNormalState = llNormalState;
    this.totalFooter = totalFooter;
    this.totalHeader = totalHeader;
    this.vfAccountWidget = vfAccountWidget;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsWidgetBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsWidgetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attach false, so the flipper itself is returned. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.accounts_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsWidgetBinding bind(@NonNull final View rootView) {
    int id;
    // Labeled block. Each step sets id before looking it up, so a break leaves id naming the first
    // absent child for the message below.
    missingId: {
      id = R.id.accounts_list;
      RecyclerView accountsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      id = R.id.accounts_list_settings;
      LinearLayout accountsListSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountsListSettings == null) {
        break missingId;
      }

      id = R.id.btn_add_account;
      Button btnAddAccount = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.lav_info_anim;
      LottieAnimationView lavInfoAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavInfoAnim == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.ll_normal_state;
      LinearLayoutCompat llNormalState = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llNormalState == null) {
        break missingId;
      }

      id = R.id.total_footer;
      View totalFooterView = ViewBindings.findChildViewById(rootView, id);
      if (totalFooterView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the footer view is found. A footer missing its own
      // children therefore fails before the header is checked.
      NbfAccountListWidgetTotalBinding totalFooter = NbfAccountListWidgetTotalBinding.bind(totalFooterView);

      id = R.id.total_header;
      View totalHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (totalHeaderView == null) {
        break missingId;
      }
      NbfAccountListWidgetTotalBinding totalHeader = NbfAccountListWidgetTotalBinding.bind(totalHeaderView);

      // No lookup is needed because the flipper is the root, so vfAccountWidget and getRoot()
      // return the same object. A non-ViewFlipper root throws ClassCastException here.
      ViewFlipper vfAccountWidget = (ViewFlipper) rootView;

      return new AccountsWidgetBinding((ViewFlipper) rootView, accountsList, accountsListSettings, btnAddAccount, lavInfoAnim, llEmptyState, llNormalState, totalFooter, totalHeader, vfAccountWidget);
    }
    // Only reached through a break. The message is H.a(1412) concatenated with the missing id's
    // full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(H.a(1412).concat(missingId));
  }
}
