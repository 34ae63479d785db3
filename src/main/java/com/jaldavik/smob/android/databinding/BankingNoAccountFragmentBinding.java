/*
 * Binds banking_no_account_fragment, a layout with no referenced children, so the binding holds
 * only its LinearLayout root. inflate creates the layout and hands it to bind, which checks for
 * null and casts.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class BankingNoAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BankingNoAccountFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankingNoAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankingNoAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching is a separate step.
    View root = inflater.inflate(R.layout.banking_no_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankingNoAccountFragmentBinding bind(@NonNull View rootView) {
    // A null root throws with a StringTable message. No id is named, since no child is looked up.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(11871));
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new BankingNoAccountFragmentBinding((LinearLayout) rootView);
  }
}
