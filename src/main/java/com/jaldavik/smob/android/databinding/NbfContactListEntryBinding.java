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

/**
 * A view-binding for the {@link R.layout#nbf_contact_list_entry nbf_contact_list_entry} layout file.
 */
public final class NbfContactListEntryBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the hierarchy's top view to LinearLayout, so no other
   * root type is accepted.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with {@link R.id#iv_icon_left} as its ID.
   */
  @NonNull
  public final ImageView ivIconLeft;

  /**
   * A view with {@link R.id#iv_icon_right} as its ID.
   */
  @NonNull
  public final ImageView ivIconRight;

  /**
   * A view with {@link R.id#tv_subtitle} as its ID.
   */
  @NonNull
  public final TextView tvSubtitle;

  /**
   * A view with {@link R.id#tv_title} as its ID.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after all four lookups returned views, so none of the public
   * fields is ever null.
   */
  private NbfContactListEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconLeft,
      @NonNull ImageView ivIconRight, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate from the {@link R.layout#nbf_contact_list_entry nbf_contact_list_entry} layout file with
   * no parent, and <em>without</em> attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContactListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return NbfContactListEntryBinding.inflate(inflater, null, false);
  }

  /**
   * Inflate from the {@link R.layout#nbf_contact_list_entry nbf_contact_list_entry} layout file with
   * the given parent and possibly attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContactListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it. Attaching is
    // done separately so the returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.nbf_contact_list_entry, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return NbfContactListEntryBinding.bind(root);
  }

  /**
   * Bind the views in the given {@code View} hierarchy.
   */
  @NonNull
  public static NbfContactListEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. A break therefore reports the first view not found, in
    // this order, and the remaining ids are never checked.
    missingId: {
      id = R.id.iv_icon_left;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon_right;
      ImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new NbfContactListEntryBinding((LinearLayout) rootView, ivIconLeft, ivIconRight,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(12062).concat(missingId));
  }
}
