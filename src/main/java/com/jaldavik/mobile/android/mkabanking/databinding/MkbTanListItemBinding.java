/*
 * Holds typed references to the checked image, icon image, subtitle and title of the
 * mkb_tan_list_item layout. Both inflate overloads hand their root to bind. bind resolves the four
 * children in field order, then either builds the binding or throws an exception that names the
 * first absent view. getRoot returns the ConstraintLayout root that the caller places in a
 * container.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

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

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbTanListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments run ivChecked, ivIcon, tvSubtitle, tvTitle, and bind passes them by position. The
   * two images share one type and the two texts share another, so swapping a pair would still
   * compile but would bind the wrong views.
   */
  private MkbTanListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent without attaching lets the root take its layout params from that
    // parent when one is given, while attaching stays under this method's control. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mkb_tan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTanListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run iv_checked, iv_icon, tv_subtitle, tv_title. For example, if tv_subtitle and
    // tv_title are both missing, tv_subtitle is the one reported.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MkbTanListItemBinding((ConstraintLayout) rootView, ivChecked, ivIcon, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failed id is appended to a table string to form the message.
    throw new NullPointerException(StringTable.get(16349).concat(missingId));
  }
}
