package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view-binding for the {@link R.layout#nbf_contact_list_widget nbf_contact_list_widget} layout file.
 */
public final class NbfContactListWidgetBinding implements ViewBinding {
  /**
   * Root of the layout, which bind casts to LinearLayout. NbfContactSupportFragmentBinding also
   * binds this layout as an included part of its own hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with {@link R.id#cv_image_wrapper} as its ID.
   */
  @NonNull
  public final CardView cvImageWrapper;

  /**
   * A view with {@link R.id#iv_contact_picture} as its ID.
   */
  @NonNull
  public final ImageView ivContactPicture;

  /**
   * A view with {@link R.id#ll_contact_container} as its ID.
   */
  @NonNull
  public final LinearLayout llContactContainer;

  /**
   * A view with {@link R.id#tv_contact_address} as its ID.
   */
  @NonNull
  public final TextView tvContactAddress;

  /**
   * A view with {@link R.id#tv_contact_group} as its ID.
   */
  @NonNull
  public final TextView tvContactGroup;

  /**
   * A view with {@link R.id#tv_title} as its ID.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once all six lookups returned non-null views.
   */
  private NbfContactListWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvImageWrapper, @NonNull ImageView ivContactPicture,
      @NonNull LinearLayout llContactContainer, @NonNull TextView tvContactAddress,
      @NonNull TextView tvContactGroup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvImageWrapper = cvImageWrapper;
    this.ivContactPicture = ivContactPicture;
    this.llContactContainer = llContactContainer;
    this.tvContactAddress = tvContactAddress;
    this.tvContactGroup = tvContactGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate from the {@link R.layout#nbf_contact_list_widget nbf_contact_list_widget} layout file with
   * no parent, and <em>without</em> attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContactListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return NbfContactListWidgetBinding.inflate(inflater, null, false);
  }

  /**
   * Inflate from the {@link R.layout#nbf_contact_list_widget nbf_contact_list_widget} layout file with
   * the given parent and possibly attaching that view to the layout's parent.
   */
  @NonNull
  public static NbfContactListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's LayoutParams. Attaching by hand keeps the bound view the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.nbf_contact_list_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return NbfContactListWidgetBinding.bind(root);
  }

  /**
   * Bind the views in the given {@code View} hierarchy.
   */
  @NonNull
  public static NbfContactListWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. If several views are absent, only the first in this
    // order is named in the exception.
    missingId: {
      id = R.id.cv_image_wrapper;
      // A view with this id but of another class throws ClassCastException at the assignment, not
      // the NullPointerException below.
      CardView cvImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cvImageWrapper == null) {
        break missingId;
      }

      id = R.id.iv_contact_picture;
      ImageView ivContactPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPicture == null) {
        break missingId;
      }

      id = R.id.ll_contact_container;
      LinearLayout llContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContactContainer == null) {
        break missingId;
      }

      id = R.id.tv_contact_address;
      TextView tvContactAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact_group;
      TextView tvContactGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvContactGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException.
      return new NbfContactListWidgetBinding((LinearLayout) rootView, cvImageWrapper,
          ivContactPicture, llContactContainer, tvContactAddress, tvContactGroup, tvTitle);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(834).concat(missingId));
  }
}
