/*
 * Binds a layout whose root is a FragmentContainerView and which exposes no other views. bind does
 * no child search: it null-checks the view and uses the same object as both the root and
 * accountSwitchListContainer.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import ekenmmmh.H;

import java.util.Objects;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

public final class AccountListUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same instance as rootView. The container is the layout's root, not a child of it.
   */
  @NonNull
  public final FragmentContainerView accountSwitchListContainer;

  private AccountListUpdateActivityBinding(
      @NonNull final FragmentContainerView rootView,
      @NonNull final FragmentContainerView accountSwitchListContainer) {
    this.rootView = rootView;
    this.accountSwitchListContainer = accountSwitchListContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListUpdateActivityBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListUpdateActivityBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_list_update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListUpdateActivityBinding bind(@NonNull final View rootView) {
    // A null check stands in for any id lookup. A null view throws NullPointerException, with
    // H.a(7544) as the message, before the casts run.
    Objects.requireNonNull(rootView, H.a(7544));

    // Both constructor arguments are the same cast root. A root of another type throws
    // ClassCastException.
    return new AccountListUpdateActivityBinding((FragmentContainerView) rootView, (FragmentContainerView) rootView);
  }
}
