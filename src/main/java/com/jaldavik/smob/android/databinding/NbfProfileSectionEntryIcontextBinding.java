/*
 * Wraps the nbf_profile_section_entry_icontext layout and gives typed, non-null access to its
 * ConstraintLayout root and four children: two ImageViews, a title TextView and a badge View.
 * Callers can inflate the layout through either inflate overload, and both end in bind. Callers
 * can also pass a root they inflated elsewhere straight to bind. bind looks up every child once,
 * so the public fields need no further lookups.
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

public final class NbfProfileSectionEntryIcontextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vNewItemBadge;

  private NbfProfileSectionEntryIcontextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivNext, @NonNull TextView tvTitle,
      @NonNull View vNewItemBadge) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.tvTitle = tvTitle;
    this.vNewItemBadge = vNewItemBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfProfileSectionEntryIcontextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfProfileSectionEntryIcontextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_profile_section_entry_icontext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfProfileSectionEntryIcontextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, a missing iv_next leaves id equal to R.id.iv_next.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_new_item_badge;
      View vNewItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (vNewItemBadge == null) {
        break missingId;
      }

      return new NbfProfileSectionEntryIcontextBinding((ConstraintLayout) rootView, ivIcon, ivNext,
          tvTitle, vNewItemBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the StringTable entry followed by the full resource name of the
    // missing id.
    throw new NullPointerException(StringTable.get(8077).concat(missingId));
  }
}
