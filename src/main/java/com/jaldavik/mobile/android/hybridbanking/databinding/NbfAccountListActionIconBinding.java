/*
 * Wraps the nbf_account_list_action_icon layout, whose root is an AppCompatImageView exposed again
 * as acivHandle, so both fields refer to one view. inflate builds that view and hands it to bind,
 * which does no child lookups.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.O;

public final class NbfAccountListActionIconBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView acivHandle;

  private NbfAccountListActionIconBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView acivHandle) {
    this.rootView = rootView;
    this.acivHandle = acivHandle;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountListActionIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountListActionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params for the root; it is attached below just when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.nbf_account_list_action_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountListActionIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(O.a(7517));
    }

    // The root is cast directly, so a layout whose root is not an AppCompatImageView fails here
    // with ClassCastException.
    AppCompatImageView acivHandle = (AppCompatImageView) rootView;

    return new NbfAccountListActionIconBinding((AppCompatImageView) rootView, acivHandle);
  }
}
