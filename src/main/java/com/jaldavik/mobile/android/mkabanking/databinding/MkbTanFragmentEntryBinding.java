/*
 * Holds typed references to the label, value and divider views of the mkb_tan_fragment_entry
 * layout. Inflating through either overload leads into bind, which also accepts a root inflated
 * elsewhere. bind looks the three children up in a fixed order and throws at the first one that is
 * absent, so a binding is never built with a missing view.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbTanFragmentEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  /**
   * Declared as a plain View, so whatever widget type sits under v_divider passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View vDivider;

  private MkbTanFragmentEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvValue, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTanFragmentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTanFragmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mkb_tan_fragment_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTanFragmentEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run tv_label, then tv_value, then v_divider. The first absent view decides the
    // reported id, and the views after it are not looked up.
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout. A different root type throws
      // ClassCastException rather than the missing-view error.
      return new MkbTanFragmentEntryBinding((ConstraintLayout) rootView, tvLabel, tvValue,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its full resource name, appended to a table string.
    throw new NullPointerException(StringTable.get(4460).concat(missingId));
  }
}
