/*
 * Holds the arrow image, title text and new-item badge of the sfp_content_list_clickable_section
 * layout, whose root is a LinearLayout. inflate creates the view and passes it to bind, which
 * resolves the three children by id and builds the holder only when none is missing. The badge is
 * kept as a plain View, so a view of any type with that id is accepted.
 */
package com.jaldavik.smob.android.databinding;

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

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class SfpContentListClickableSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vNewItemBadge;

  private SfpContentListClickableSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView title, @NonNull View vNewItemBadge) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.title = title;
    this.vNewItemBadge = vNewItemBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfpContentListClickableSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfpContentListClickableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but nothing is attached here, so the returned view is the
    // new root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sfp_content_list_clickable_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfpContentListClickableSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the first missing child in
    // the order arrow, title, badge.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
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

      return new SfpContentListClickableSectionBinding((LinearLayout) rootView, arrow, title,
          vNewItemBadge);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12208)
        .concat(missingId));
  }
}
