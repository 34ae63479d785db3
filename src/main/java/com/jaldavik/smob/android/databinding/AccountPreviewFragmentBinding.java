/*
 * Binds the account preview layout: a LinearLayout root with an account-name TextView and a
 * SaldoViewUpperCase balance view. Both inflate overloads route through bind. bind finds the name
 * first, then the balance, and on the first missing id throws a NullPointerException naming it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import ekenmmmh.H;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * <p>
   *   The name of the Account
   * </p>
   */
  @NonNull
  public final TextView accountName;

  /**
   * <p>
   *   The saldo of the account
   * </p>
   */
  @NonNull
  public final SaldoViewUpperCase saldoView;

  private AccountPreviewFragmentBinding(
      @NonNull final LinearLayout rootView,
      @NonNull final TextView accountName,
      @NonNull final SaldoViewUpperCase saldoView) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.saldoView = saldoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPreviewFragmentBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPreviewFragmentBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // The inflater never attaches. The root is added by hand only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.account_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPreviewFragmentBinding bind(@NonNull final View rootView) {
    int id;
    // Labeled block. Each lookup sets id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.account_name;
      TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.saldo_view;
      SaldoViewUpperCase saldoView = (SaldoViewUpperCase) ViewBindings.findChildViewById(rootView, id);
      if (saldoView == null) {
        break missingId;
      }

      // Reached only when both children were found. The root cast can still throw
      // ClassCastException if the layout's root is not a LinearLayout.
      return new AccountPreviewFragmentBinding((LinearLayout) rootView, accountName, saldoView);
    }
    // Only reached through a break. The message is H.a(9142) joined with the full resource name of
    // whichever of the two ids was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(H.a(9142).concat(missingId));
  }
}
