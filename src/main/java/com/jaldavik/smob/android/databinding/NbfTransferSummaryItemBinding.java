/*
 * Binds a transfer-summary row: a ConstraintLayout root that carries its own id, plus an edit icon
 * and three text views. bind casts the root first, then finds the four children in order, breaking
 * at the first one missing and throwing with its resource name; the binding exists only when all
 * are present. Both inflate overloads lead to bind.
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

public final class NbfTransferSummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under the root's own id.
   */
  @NonNull
  public final ConstraintLayout clViewSummaryItem;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvSummaryContent;

  @NonNull
  public final TextView tvSummarySubtitle;

  @NonNull
  public final TextView tvSummaryTitle;

  private NbfTransferSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clViewSummaryItem, @NonNull ImageView ivEdit,
      @NonNull TextView tvSummaryContent, @NonNull TextView tvSummarySubtitle,
      @NonNull TextView tvSummaryTitle) {
    this.rootView = rootView;
    this.clViewSummaryItem = clViewSummaryItem;
    this.ivEdit = ivEdit;
    this.tvSummaryContent = tvSummaryContent;
    this.tvSummarySubtitle = tvSummarySubtitle;
    this.tvSummaryTitle = tvSummaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTransferSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTransferSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the row's own root instead of parent; addView then attaches it and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.nbf_transfer_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTransferSummaryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      // The cast comes before any search, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked. id is not yet assigned here, which Java
      // accepts because every break below follows an assignment.
      ConstraintLayout clViewSummaryItem = (ConstraintLayout) rootView;

      // From this point id is set before each search, so a break always leaves id naming the
      // missing view.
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

      id = R.id.tv_summary_subtitle;
      TextView tvSummarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySubtitle == null) {
        break missingId;
      }

      // Example: with the icon, content and subtitle present but no title, three lookups pass,
      // this one breaks, and the exception names tv_summary_title.
      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      return new NbfTransferSummaryItemBinding((ConstraintLayout) rootView, clViewSummaryItem,
          ivEdit, tvSummaryContent, tvSummarySubtitle, tvSummaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is a StringTable entry followed by the missing view's resource name.
    throw new NullPointerException(StringTable.get(5793).concat(missingId));
  }
}
