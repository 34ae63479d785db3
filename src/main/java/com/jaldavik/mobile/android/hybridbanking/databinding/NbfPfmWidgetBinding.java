/*
 * Gives typed access to the views of the nbf_pfm_widget layout. The inflate overloads create the
 * tree and pass its root to bind. bind finds five required children in a fixed order, and success
 * returns an instance that exposes them and the ConstraintLayout root. The first missing child
 * ends bind with a NullPointerException that names it.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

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

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfPfmWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private NbfPfmWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull TextView tvActivate, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvActivate = tvActivate;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPfmWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPfmWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call and done afterwards only on request;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.nbf_pfm_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPfmWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; if iv_close and iv_icon are found but tv_activate is absent, the
    // break leaves id at R.id.tv_activate, tv_content and tv_title are never searched, and the
    // message ends with that view's resource name.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new NbfPfmWidgetBinding((ConstraintLayout) rootView, ivClose, ivIcon, tvActivate,
          tvContent, tvTitle);
    }
    // Reached only through a break; getResourceName gives the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15005).concat(missingId));
  }
}
