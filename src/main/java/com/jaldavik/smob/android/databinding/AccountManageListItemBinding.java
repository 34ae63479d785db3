/*
 * Binds a list row layout whose LinearLayout root is its only referenced view, so bind just
 * null-checks and casts the root. It exposes no child fields, and callers reach the row's content
 * through getRoot().
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ekenmmmh.H;

import java.util.Objects;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

public final class AccountManageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AccountManageListItemBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountManageListItemBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManageListItemBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_manage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountManageListItemBinding bind(@NonNull final View rootView) {
    // No ids are looked up, so the only failure is a null view, which throws NullPointerException
    // with H.a(12886) as the message.
    Objects.requireNonNull(rootView, H.a(12886));

    // A root that is not a LinearLayout throws ClassCastException here.
    return new AccountManageListItemBinding((LinearLayout) rootView);
  }
}
