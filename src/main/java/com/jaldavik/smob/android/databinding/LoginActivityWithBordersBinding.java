/*
 * Binds the login_activity_with_borders layout: a LinearLayout root holding a fragment-container
 * FrameLayout between two border views. The inflate overloads inflate the layout and pass the root
 * to bind. bind finds the left border, the container and the right border by id, in that order,
 * and throws on the first one missing, naming it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class LoginActivityWithBordersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any kind of view may carry this id.
   */
  @NonNull
  public final View leftBorder;

  @NonNull
  public final FrameLayout mainFragmentContainerId;

  @NonNull
  public final View rightBorder;

  private LoginActivityWithBordersBinding(@NonNull LinearLayout rootView,
      @NonNull View leftBorder, @NonNull FrameLayout mainFragmentContainerId,
      @NonNull View rightBorder) {
    this.rootView = rootView;
    this.leftBorder = leftBorder;
    this.mainFragmentContainerId = mainFragmentContainerId;
    this.rightBorder = rightBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityWithBordersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation, and the view is added to it only when
   * attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static LoginActivityWithBordersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity_with_borders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityWithBordersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves the block with id still set to the missing child's id. The error path
    // after the block turns that id into a name.
    missingId: {
      id = R.id.left_border;
      View leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.main_fragment_container_id;
      FrameLayout mainFragmentContainerId = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainerId == null) {
        break missingId;
      }

      id = R.id.right_border;
      View rightBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightBorder == null) {
        break missingId;
      }

      // Returns only after all three lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LoginActivityWithBordersBinding((LinearLayout) rootView, leftBorder,
          mainFragmentContainerId, rightBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix comes from the string table and the suffix is the full resource name. For
    // example, if only the right border is absent, the message ends with the entry for
    // right_border.
    throw new NullPointerException(StringTable.get(7800).concat(missingId));
  }
}
