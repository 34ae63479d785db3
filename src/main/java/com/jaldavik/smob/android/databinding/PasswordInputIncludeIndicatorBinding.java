/*
 * Wraps a password strength indicator made of a ProgressBar and a LinearLayout. Unlike the other
 * bindings, it inflates its layout straight into a caller's container and binds that container.
 * The root held here is the parent passed to inflate, not a view created by the inflater.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PasswordInputIncludeIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar passwordIndicatorBar;

  @NonNull
  public final LinearLayout passwordIndicatorLayout;

  private PasswordInputIncludeIndicatorBinding(@NonNull View rootView,
      @NonNull ProgressBar passwordIndicatorBar, @NonNull LinearLayout passwordIndicatorLayout) {
    this.rootView = rootView;
    this.passwordIndicatorBar = passwordIndicatorBar;
    this.passwordIndicatorLayout = passwordIndicatorLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, because the layout's views have to be added into an
   * existing container.
   */
  @NonNull
  public static PasswordInputIncludeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check fails early with the message "parent" instead of inside
    // LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the indicator views
    // become parent's descendants.
    inflater.inflate(R.layout.password_input_include_indicator, parent);
    // Binding parent means getRoot returns the caller's container, which also holds any other
    // children it had.
    return bind(parent);
  }

  @NonNull
  public static PasswordInputIncludeIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // The bar is looked up before the layout, and the first missing one leaves its id in id.
    missingId: {
      id = R.id.passwordIndicatorBar;
      ProgressBar passwordIndicatorBar = ViewBindings.findChildViewById(rootView, id);
      if (passwordIndicatorBar == null) {
        break missingId;
      }

      id = R.id.passwordIndicatorLayout;
      LinearLayout passwordIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordIndicatorLayout == null) {
        break missingId;
      }

      return new PasswordInputIncludeIndicatorBinding(rootView, passwordIndicatorBar,
          passwordIndicatorLayout);
    }
    // The failed id's resource name is appended to the StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5505).concat(missingId));
  }
}
