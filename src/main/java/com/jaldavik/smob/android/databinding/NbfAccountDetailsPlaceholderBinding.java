/*
 * Binds the nbf_account_details_placeholder layout, whose ConstraintLayout root has no child views
 * with ids to expose. The inflate overloads inflate it and pass the root to bind. bind only checks
 * for null and casts, so getRoot is the only view this binding offers.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAccountDetailsPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NbfAccountDetailsPlaceholderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides attachment through addView below. A true value needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.nbf_account_details_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountDetailsPlaceholderBinding bind(@NonNull View rootView) {
    // With no children to resolve, null is the only case rejected, and the message is the table
    // string alone.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(18770));
    }

    // ClassCastException results if the root is not a ConstraintLayout.
    return new NbfAccountDetailsPlaceholderBinding((ConstraintLayout) rootView);
  }
}
