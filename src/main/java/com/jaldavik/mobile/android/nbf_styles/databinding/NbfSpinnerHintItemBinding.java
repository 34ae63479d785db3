/*
 * Binds the nbf_spinner_hint_item layout, whose root is itself a TextView, so the binding holds
 * that one view both as its root and as text1.
 */
package com.jaldavik.mobile.android.nbf_styles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.strings.StringTable;

import com.jaldavik.mobile.android.nbf_styles.R;
import androidx.viewbinding.ViewBinding;

public final class NbfSpinnerHintItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text1;

  private NbfSpinnerHintItemBinding(TextView rootView, TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static NbfSpinnerHintItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NbfSpinnerHintItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_spinner_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NbfSpinnerHintItemBinding bind(View rootView) {
    // There is no child lookup whose failure could report a missing view, so a null root is
    // rejected here.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(13532));
    }

    // text1 is the root view cast to TextView, not a child found by id; a root of any other type
    // throws ClassCastException.
    TextView textView1 = (TextView) rootView;

    return new NbfSpinnerHintItemBinding((TextView) rootView, textView1);
  }
}
