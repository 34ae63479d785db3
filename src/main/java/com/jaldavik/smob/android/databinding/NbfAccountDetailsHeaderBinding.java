/*
 * Binds the nbf_account_details_header layout, whose root is itself a TextView. The inflate
 * overloads inflate it and pass the root to bind. bind checks for null and then wraps the same
 * view twice, once as the root and once as the section header.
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

public final class NbfAccountDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object as rootView, because bind passes one view for both.
   */
  @NonNull
  public final TextView tvSectionHeader;

  private NbfAccountDetailsHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvSectionHeader) {
    this.rootView = rootView;
    this.tvSectionHeader = tvSectionHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nbf_account_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountDetailsHeaderBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so a null root is the only failure reported, and the
    // message has no resource name appended.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(10967));
    }
    // The cast throws ClassCastException if the root is not a TextView.
    TextView tvSectionHeader = (TextView) rootView;

    return new NbfAccountDetailsHeaderBinding((TextView) rootView, tvSectionHeader);
  }
}
