/*
 * Binds the shared text block, a ConstraintLayout holding an action image, title, subtitle and
 * badge view. The icon, large icon, sticker and text item bindings each call bind on the included
 * copy of this layout, so any failure here surfaces while those bindings are built. inflate can
 * also create the block on its own. bind finds the four children in a fixed order and throws on
 * the first one missing.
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
 * This class is a ViewBinding of the nbf_action_list_text.xml
 */
public final class NbfActionListTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so no cast is made and any view type with the v_badge id is accepted.
   */
  @NonNull
  public final View vBadge;

  private NbfActionListTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAction,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vBadge) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vBadge = vBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfActionListTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfActionListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the view is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.nbf_action_list_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfActionListTextBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break, the exception names that id. Order:
    // iv_action, tv_subtitle, tv_title, v_badge, so with two children missing only the earlier one
    // is reported.
    int id;
    missingId: {
      id = R.id.iv_action;
      // Throws a ClassCastException if a view with this id exists but is not an ImageView; the
      // same applies to the TextView casts below.
      ImageView ivAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_badge;
      View vBadge = ViewBindings.findChildViewById(rootView, id);
      if (vBadge == null) {
        break missingId;
      }

      // Reached only when all four children were found, so every field of the binding is non-null.
      return new NbfActionListTextBinding((ConstraintLayout) rootView, ivAction, tvSubtitle,
          tvTitle, vBadge);
    }
    // Builds the message from StringTable text followed by the missing view's resource name, such
    // as package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10027).concat(missingId));
  }
}
