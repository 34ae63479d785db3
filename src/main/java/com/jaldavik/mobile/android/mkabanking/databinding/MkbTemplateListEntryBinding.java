/*
 * Binds the mkb_template_list_entry layout: a content column with name, IBAN and details texts,
 * plus a date text, all under a ConstraintLayout root. Unlike the other fields, clContainer is not
 * looked up; bind takes it from the root itself, so it and getRoot return the same view. The other
 * five children are resolved in order, and the first one absent aborts bind with an exception
 * naming it.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbTemplateListEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child, so this field has no missing-id case.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContentDetails;

  @NonNull
  public final TextView tvContentIban;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvDate;

  private MkbTemplateListEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout llContent,
      @NonNull TextView tvContentDetails, @NonNull TextView tvContentIban,
      @NonNull TextView tvContentName, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llContent = llContent;
    this.tvContentDetails = tvContentDetails;
    this.tvContentIban = tvContentIban;
    this.tvContentName = tvContentName;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTemplateListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTemplateListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params. Attachment follows below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mkb_template_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTemplateListEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type throws ClassCastException before any
      // child is checked. ViewBindings.findChildViewById searches below the root rather than the
      // root itself, which is why the container comes from rootView directly.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // From here the order is ll_content, tv_content_details, tv_content_iban, tv_content_name,
      // tv_date. For example, with tv_content_iban and tv_date both missing, tv_content_iban is
      // reported.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content_details;
      TextView tvContentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDetails == null) {
        break missingId;
      }

      id = R.id.tv_content_iban;
      TextView tvContentIban = ViewBindings.findChildViewById(rootView, id);
      if (tvContentIban == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so the constructor receives the
      // same view in two arguments.
      return new MkbTemplateListEntryBinding((ConstraintLayout) rootView, clContainer, llContent,
          tvContentDetails, tvContentIban, tvContentName, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a table string and the full resource name of the failed id.
    throw new NullPointerException(StringTable.get(7696).concat(missingId));
  }
}
