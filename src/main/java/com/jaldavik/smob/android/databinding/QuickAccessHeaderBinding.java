/*
 * Binds the quick_access_header layout, a LinearLayout root holding one text view. inflate
 * produces the view tree and calls bind, which looks up the single child by id and either builds
 * the binding or throws a NullPointerException naming the missing resource.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Use the static factory methods to create new binding instances.
 */
public final class QuickAccessHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view, so it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quickAccessHeaderTextView;

  private QuickAccessHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView quickAccessHeaderTextView) {
    this.rootView = rootView;
    this.quickAccessHeaderTextView = quickAccessHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickAccessHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickAccessHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the header's own root; attaching is optional and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.quick_access_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickAccessHeaderBinding bind(@NonNull View rootView) {
    // With only one child to find, no labeled block is needed; the check follows the lookup
    // directly.
    int id = R.id.quick_access_header_text_view;
    TextView quickAccessHeaderTextView = ViewBindings.findChildViewById(rootView, id);
    // Absent text view: the message is StringTable text followed by the full resource name of this
    // id.
    if (quickAccessHeaderTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.getString(4448).concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new QuickAccessHeaderBinding((LinearLayout) rootView, quickAccessHeaderTextView);
  }
}
