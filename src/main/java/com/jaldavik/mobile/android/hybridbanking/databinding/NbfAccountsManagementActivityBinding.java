/*
 * Wraps the accounts management activity layout, whose root is itself a FragmentContainerView, so
 * no child lookup is needed. inflate always passes the new root to bind. bind rejects a null root,
 * casts it, and stores the same view twice: once as the root and once as the container field.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfAccountsManagementActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * This is the same object as rootView, because bind passes the one root view for both
   * constructor arguments.
   */
  @NonNull
  public final FragmentContainerView nbfAccountsManagementFragmentContainer;

  private NbfAccountsManagementActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView nbfAccountsManagementFragmentContainer) {
    this.rootView = rootView;
    this.nbfAccountsManagementFragmentContainer = nbfAccountsManagementFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountsManagementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountsManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent must be non-null when attachToParent is true, because
    // attaching is done by addView.
    View root = inflater.inflate(R.layout.nbf_accounts_management_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountsManagementActivityBinding bind(@NonNull View rootView) {
    // This check is needed because casting null does not throw, so without it a null root would
    // pass the casts below and be stored. The exception message is a string from StringTable.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(16412));
    }

    // Throws ClassCastException if the root is not a FragmentContainerView.
    FragmentContainerView nbfAccountsManagementFragmentContainer = (FragmentContainerView) rootView;

    return new NbfAccountsManagementActivityBinding((FragmentContainerView) rootView,
        nbfAccountsManagementFragmentContainer);
  }
}
