/*
 * Wraps the transfer activity layout, whose root LinearLayout is the only view it exposes; no
 * child lookup takes place, so bind only checks for null and casts.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TransferActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent afterwards, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(10600));
    }


    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new TransferActivityBinding((LinearLayout) rootView);
  }
}
