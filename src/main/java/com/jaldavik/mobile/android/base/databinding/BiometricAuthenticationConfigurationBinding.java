/*
 * Wraps the biometric_authentication_configuration layout, whose root is a LinearLayout and which
 * this binding exposes without any child views. The inflate overloads inflate the resource and
 * call bind, which checks only the root for null and then casts and wraps it.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class BiometricAuthenticationConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BiometricAuthenticationConfigurationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiometricAuthenticationConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it after the
   * unattached inflate.
   */
  @NonNull
  public static BiometricAuthenticationConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biometric_authentication_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometricAuthenticationConfigurationBinding bind(@NonNull View rootView) {
    // The only failure check here is a null root, reported with a StringTable message, since no
    // children are looked up.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(6212));
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new BiometricAuthenticationConfigurationBinding((LinearLayout) rootView);
  }
}
