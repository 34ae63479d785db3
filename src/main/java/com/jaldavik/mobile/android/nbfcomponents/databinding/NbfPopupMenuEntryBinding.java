/*
 * Binds the pop-up menu entry layout: a ConstraintLayout root holding an icon, a title text and a
 * divider view. Inflation and binding share one path: inflate creates the tree and hands it to
 * bind. bind either returns the three children or throws, naming the one it could not find.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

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

import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * A view binding class for the reusable pop up menu entry view.
 */
public final class NbfPopupMenuEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so the layout may use any view class for the divider id.
   */
  @NonNull
  public final View vDivider;

  private NbfPopupMenuEntryBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle,
      @NonNull View vDivider
  ) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull 
  public static NbfPopupMenuEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added as the last child of parent; with false, parent may
   * be null and, when non-null, only affects the layout params.
   */
  @NonNull 
  public static NbfPopupMenuEntryBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.nbf_popup_menu_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull 
  public static NbfPopupMenuEntryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Checked in the order icon, title, divider; for example, if both tv_title and v_divider are
    // missing, the message names tv_title because the break happens there first.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new NbfPopupMenuEntryBinding((ConstraintLayout) rootView, ivIcon, tvTitle, vDivider);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(8797).concat(missingId));
  }
}
