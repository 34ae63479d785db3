/*
 * Binds the nbf_spinner_hint_item layout, whose root is a single TextView. The binding's root and
 * its text1 field are the same object, and bind makes no child lookups.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

public final class NbfSpinnerHintItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private NbfSpinnerHintItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSpinnerHintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSpinnerHintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_spinner_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSpinnerHintItemBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with a table message before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(4183));
    }

    // The cast throws ClassCastException if the root is not a TextView. text1 and rootView then
    // refer to the one view.
    TextView text1 = (TextView) rootView;
    return new NbfSpinnerHintItemBinding((TextView) rootView, text1);
  }
}
