/*
 * Wraps the nbf_faq_list_header layout, whose root is itself a TextView. No child lookup is
 * needed, so tvHeaderTitle is the same object as the root.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfFaqListHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHeaderTitle;

  private NbfFaqListHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfFaqListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfFaqListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_faq_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfFaqListHeaderBinding bind(@NonNull View rootView) {
    // Null is the only failure checked here; the message is StringTable entry 5851 with no
    // resource name appended, since no id was looked up.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(5851));
    }

    // Throws ClassCastException if the root is not a TextView; otherwise both fields refer to this
    // one view.
    TextView tvHeaderTitle = (TextView) rootView;

    return new NbfFaqListHeaderBinding((TextView) rootView, tvHeaderTitle);
  }
}
