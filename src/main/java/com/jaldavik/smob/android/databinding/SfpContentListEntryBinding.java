/*
 * Holds the six child views of the sfp_content_list_entry layout, whose root is a
 * ConstraintLayout: an arrow and an image, a progress bar, subtitle and title text, and a badge
 * kept as a plain View. inflate creates the view and passes it to bind, which may also be given an
 * existing view. bind looks up each child by id and returns a holder only when all six are
 * present; otherwise it throws, naming the first absent one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SfpContentListEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vNewItemBadge;

  private SfpContentListEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView image, @NonNull ProgressBar progressBar, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull View vNewItemBadge) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.image = image;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.vNewItemBadge = vNewItemBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfpContentListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfpContentListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root comes back rather than the parent, which only
    // supplies layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sfp_content_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfpContentListEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, image, progressBar, subtitle, title, badge, and id is set
    // before each, so if both image and title are missing the error names image.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_new_item_badge;
      View vNewItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (vNewItemBadge == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException only after all children are found.
      return new SfpContentListEntryBinding((ConstraintLayout) rootView, arrow, image, progressBar,
          subtitle, title, vNewItemBadge);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6378)
        .concat(missingId));
  }
}
