/*
 * Binds the contact_icon layout, a FrameLayout whose children include a placeholder character, a
 * placeholder colour circle, a marker image, and a rounded image with its layer and mask. The
 * inflate methods pass the tree to bind, which looks up the children by id in field order and
 * returns a binding only if all of them are present. The root also fills the thumbnail layout
 * field, so getRoot and h2hContactListItemThumbnailLayout return the same view. A missing child
 * ends in a NullPointerException that names its resource.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;
import com.jaldavik.mobile.android.handy2handy.view.CircleImageView;

import app.strings.StringTable;

public final class ContactIconBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView h2hContactListItemPlaceholderChar;

  public final CircleColorView h2hContactListItemPlaceholderColor;

  /**
   * Not a looked-up child: bind fills this with the root FrameLayout itself.
   */
  public final FrameLayout h2hContactListItemThumbnailLayout;

  public final ImageView h2hContactListMarkerImage;

  public final CircleImageView h2hRoundedImage;

  public final FrameLayout h2hRoundedImageLayer;

  public final ImageView h2hRoundedImageMask;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private ContactIconBinding(FrameLayout rootView,
      TextView h2hContactListItemPlaceholderChar,
      CircleColorView h2hContactListItemPlaceholderColor,
      FrameLayout h2hContactListItemThumbnailLayout,
      ImageView h2hContactListMarkerImage, CircleImageView h2hRoundedImage,
      FrameLayout h2hRoundedImageLayer, ImageView h2hRoundedImageMask) {
    this.rootView = rootView;
    this.h2hContactListItemPlaceholderChar = h2hContactListItemPlaceholderChar;
    this.h2hContactListItemPlaceholderColor = h2hContactListItemPlaceholderColor;
    this.h2hContactListItemThumbnailLayout = h2hContactListItemThumbnailLayout;
    this.h2hContactListMarkerImage = h2hContactListMarkerImage;
    this.h2hRoundedImage = h2hRoundedImage;
    this.h2hRoundedImageLayer = h2hRoundedImageLayer;
    this.h2hRoundedImageMask = h2hRoundedImageMask;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ContactIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout parameters and never attaches; when attachToParent is
   * true, parent must be non-null for addView.
   */
  public static ContactIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched below rootView, not in the root itself, and rootView must be a
   * FrameLayout. If both placeholder views are found, a root of another type throws
   * ClassCastException at the thumbnail cast, before the later lookups run.
   */
  public static ContactIconBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; for example, if
    // h2h_rounded_image is missing, id = R.id.h2h_rounded_image, and the layer and mask are never
    // looked up.
    missingId: {
      id = R.id.h2h_contact_list_item_placeholder_char;
      TextView h2hContactListItemPlaceholderChar = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactListItemPlaceholderChar == null) {
        break missingId;
      }

      id = R.id.h2h_contact_list_item_placeholder_color;
      CircleColorView h2hContactListItemPlaceholderColor = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactListItemPlaceholderColor == null) {
        break missingId;
      }

      // The root has no id to check, so it can never be reported as missing; the cast fails if the
      // layout's root is not a FrameLayout.
      FrameLayout h2hContactListItemThumbnailLayout = (FrameLayout) rootView;

      id = R.id.h2h_contact_list_marker_image;
      ImageView h2hContactListMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactListMarkerImage == null) {
        break missingId;
      }

      id = R.id.h2h_rounded_image;
      CircleImageView h2hRoundedImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hRoundedImage == null) {
        break missingId;
      }

      id = R.id.h2h_rounded_image_layer;
      FrameLayout h2hRoundedImageLayer = ViewBindings.findChildViewById(rootView, id);
      if (h2hRoundedImageLayer == null) {
        break missingId;
      }

      id = R.id.h2h_rounded_image_mask;
      ImageView h2hRoundedImageMask = ViewBindings.findChildViewById(rootView, id);
      if (h2hRoundedImageMask == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is passed twice, once as the
      // binding root and once as the thumbnail layout.
      return new ContactIconBinding((FrameLayout) rootView, h2hContactListItemPlaceholderChar,
          h2hContactListItemPlaceholderColor, h2hContactListItemThumbnailLayout,
          h2hContactListMarkerImage, h2hRoundedImage, h2hRoundedImageLayer, h2hRoundedImageMask);
    }
    // Only reached through a break; getResourceName turns the missing id into package:type/name
    // text, or throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix from StringTable followed by that resource name.
    throw new NullPointerException(StringTable.get(15026).concat(missingId));
  }
}
