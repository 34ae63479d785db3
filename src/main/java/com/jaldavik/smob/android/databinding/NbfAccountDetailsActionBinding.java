/*
 * Holds typed references to the views of the nbf_account_details_action layout: a LinearLayout
 * root with an icon on each side and a title TextView. Both inflate overloads end in bind, which
 * also accepts a root inflated elsewhere. bind finds the left icon, the right icon and the title
 * in that order, and builds the binding only when all three exist.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfAccountDetailsActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivIconRight;

  @NonNull
  public final TextView tvTitle;

  private NbfAccountDetailsActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconLeft, @NonNull ImageView ivIconRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfAccountDetailsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfAccountDetailsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by addView below, and only when attachToParent is true. A non-null
    // parent is required in that case.
    View root = inflater.inflate(R.layout.nbf_account_details_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfAccountDetailsActionBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found when the block is left early.
    int id;
    // Each miss exits at once. If the right icon is missing, id is iv_icon_right, tv_title is not
    // searched, and only iv_icon_right appears in the message.
    missingId: {
      id = R.id.iv_icon_left;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon_right;
      ImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a LinearLayout.
      return new NbfAccountDetailsActionBinding((LinearLayout) rootView, ivIconLeft, ivIconRight,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from a table string and the missing id's resource name.
    throw new NullPointerException(StringTable.get(6961).concat(missingId));
  }
}
