/*
 * Holds typed references to the views of the nbf_account_details_entry layout: a ConstraintLayout
 * root with an arrow ImageView, name and value TextViews and a divider view. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the four children in a fixed order
 * and fails on the first one it cannot find. It returns a binding with every field set otherwise.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAccountDetailsEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed as a plain View, so only View methods apply to the divider.
   */
  @NonNull
  public final View vDivider;

  private NbfAccountDetailsEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvName, @NonNull TextView tvValue,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountDetailsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountDetailsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps attachment under attachToParent. A true
    // value requires a non-null parent.
    View root = inflater.inflate(R.layout.nbf_account_details_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountDetailsEntryBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found when the block is left early.
    int id;
    // The lookups run as iv_arrow, tv_name, tv_value, v_divider. For example, if tv_value and
    // v_divider are both absent, id ends at tv_value, which is the only name reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NbfAccountDetailsEntryBinding((ConstraintLayout) rootView, ivArrow, tvName,
          tvValue, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is a table string with the missing id's name appended.
    throw new NullPointerException(StringTable.get(16377).concat(missingId));
  }
}
