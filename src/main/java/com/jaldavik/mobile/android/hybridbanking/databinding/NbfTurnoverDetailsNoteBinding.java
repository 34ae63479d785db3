/*
 * Holds typed references to the turnover details note layout, whose root is a LinearLayout, and
 * five views inside it. inflate builds the layout and routes the root through bind, which callers
 * may also use on a root they already hold. bind resolves the five views in field order, and the
 * first that is absent stops the search and raises a NullPointerException carrying its resource
 * name.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverDetailsNoteBinding implements ViewBinding {
  /**
   * The root is private so it is reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vNewIndicator;

  private NbfTurnoverDetailsNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vNewIndicator) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vNewIndicator = vNewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDetailsNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root has no container to resolve its layout
    // attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDetailsNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself. When attachToParent is true,
    // parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.nbf_turnover_details_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDetailsNoteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code, with id set to
    // the ID that was being searched.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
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

      id = R.id.v_new_indicator;
      View vNewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vNewIndicator == null) {
        break missingId;
      }

      // Casting to LinearLayout means that binding a root of another type fails with
      // ClassCastException.
      return new NbfTurnoverDetailsNoteBinding((LinearLayout) rootView, ivEdit, ivIcon, tvSubtitle,
          tvTitle, vNewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12669).concat(missingId));
  }
}
