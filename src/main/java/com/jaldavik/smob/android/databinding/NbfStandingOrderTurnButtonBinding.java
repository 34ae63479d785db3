/*
 * Binds a layout whose root is itself a RadioButton, so there are no children to look up and bind
 * only checks for null and casts. Both inflate overloads inflate unattached, optionally add the
 * view to parent, then call bind.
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

public final class NbfStandingOrderTurnButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private NbfStandingOrderTurnButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfStandingOrderTurnButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfStandingOrderTurnButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_standing_order_turn_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfStandingOrderTurnButtonBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and casting null would not fail, so
    // without this check a null view would yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(8305));
    }

    // A root of any other view type fails here with ClassCastException.
    return new NbfStandingOrderTurnButtonBinding((RadioButton) rootView);
  }
}
