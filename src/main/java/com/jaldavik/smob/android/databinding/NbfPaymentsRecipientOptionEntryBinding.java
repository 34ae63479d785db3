/*
 * Binds the recipient option entry layout. inflate loads
 * R.layout.nbf_payments_recipient_option_entry, and bind collects two image views and two text
 * views by id, plus the ConstraintLayout root itself. The root appears twice: as the private
 * rootView returned by getRoot and as the public container field.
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

public final class NbfPaymentsRecipientOptionEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNav;

  /**
   * Holds the same object as rootView; bind fills it from the root without any lookup.
   */
  @NonNull
  public final ConstraintLayout nbfPaymentsRecipientOptionEntryContainer;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvTitle;

  private NbfPaymentsRecipientOptionEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivNav,
      @NonNull ConstraintLayout nbfPaymentsRecipientOptionEntryContainer,
      @NonNull TextView tvCaption, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivNav = ivNav;
    this.nbfPaymentsRecipientOptionEntryContainer = nbfPaymentsRecipientOptionEntryContainer;
    this.tvCaption = tvCaption;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPaymentsRecipientOptionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPaymentsRecipientOptionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_payments_recipient_option_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPaymentsRecipientOptionEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out with id naming it, so lookup order decides which id a failure
    // reports.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      // The container needs no null check because it is the root cast directly. A root that is not
      // a ConstraintLayout throws ClassCastException here, before the caption and title lookups
      // run.
      ConstraintLayout nbfPaymentsRecipientOptionEntryContainer = (ConstraintLayout) rootView;

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NbfPaymentsRecipientOptionEntryBinding((ConstraintLayout) rootView, ivIcon, ivNav,
          nbfPaymentsRecipientOptionEntryContainer, tvCaption, tvTitle);
    }
    // Example: with tv_caption absent, id is R.id.tv_caption when the break happens. The exception
    // message is the StringTable text followed by that id's full resource name.
    throw new NullPointerException(StringTable.get(1930).concat(rootView.getResources().getResourceName(id)));
  }
}
