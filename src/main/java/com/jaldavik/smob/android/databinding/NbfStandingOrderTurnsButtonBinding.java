/*
 * Wraps a layout whose root view is a RadioButton, with no child lookups. Either inflate overload
 * inflates the layout without attaching it, adds it to parent only on request, and passes the
 * result to bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfStandingOrderTurnsButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private NbfStandingOrderTurnsButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfStandingOrderTurnsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfStandingOrderTurnsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_standing_order_turns_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfStandingOrderTurnsButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a binding from holding a null
    // root; the thrown message comes from StringTable.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(10070));
    }

    // The cast assumes the layout's root tag is a RadioButton; any other type throws
    // ClassCastException.
    return new NbfStandingOrderTurnsButtonBinding((RadioButton) rootView);
  }
}
