/*
 * Binds the nbf_summary_list_component_item layout: a ConstraintLayout root holding an edit
 * ImageView and three TextViews for title, content and subcontent. clSummaryItem is the root
 * itself. Both inflate overloads finish in bind, which casts the root first, then looks up the
 * four children in order. It builds the binding only if every one is found, otherwise it throws
 * naming the first missing ID.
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

public final class NbfSummaryListComponentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed as its own public field.
   */
  @NonNull
  public final ConstraintLayout clSummaryItem;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvSummaryContent;

  @NonNull
  public final TextView tvSummarySubcontent;

  @NonNull
  public final TextView tvSummaryTitle;

  private NbfSummaryListComponentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSummaryItem, @NonNull ImageView ivEdit,
      @NonNull TextView tvSummaryContent, @NonNull TextView tvSummarySubcontent,
      @NonNull TextView tvSummaryTitle) {
    this.rootView = rootView;
    this.clSummaryItem = clSummaryItem;
    this.ivEdit = ivEdit;
    this.tvSummaryContent = tvSummaryContent;
    this.tvSummarySubcontent = tvSummarySubcontent;
    this.tvSummaryTitle = tvSummaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSummaryListComponentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSummaryListComponentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attachToRoot is false. Attaching to
    // parent happens only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.nbf_summary_list_component_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSummaryListComponentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before id is assigned. id is read only after a break, so it is always set when used.
      ConstraintLayout clSummaryItem = (ConstraintLayout) rootView;

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_summary_content;
      TextView tvSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryContent == null) {
        break missingId;
      }

      // The subcontent view is required like the others: a layout without it makes bind throw even
      // when title and content exist.
      id = R.id.tv_summary_subcontent;
      TextView tvSummarySubcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySubcontent == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      return new NbfSummaryListComponentItemBinding((ConstraintLayout) rootView, clSummaryItem,
          ivEdit, tvSummaryContent, tvSummarySubcontent, tvSummaryTitle);
    }
    // For example, if iv_edit and tv_summary_content are found but tv_summary_subcontent is not,
    // id holds R.id.tv_summary_subcontent and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12293).concat(missingId));
  }
}
