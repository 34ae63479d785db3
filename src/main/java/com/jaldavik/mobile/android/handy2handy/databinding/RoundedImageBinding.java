/*
 * Binds the three stacked image views of the rounded image layout, R.layout.rounded_image, to
 * typed final fields under a FrameLayout root. inflate creates the layout and calls bind, which
 * can also be used on an already inflated view. bind requires all three images, checked in order:
 * marker, image, mask. The first one missing stops the search and raises a NullPointerException
 * with its resource name.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public final class RoundedImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView h2hContactListMarkerImage;

  @NonNull
  public final ImageView h2hRoundedImage;

  @NonNull
  public final ImageView h2hRoundedImageMask;

  /**
   * Private; bind calls it only after all three views were found.
   */
  private RoundedImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView h2hContactListMarkerImage, @NonNull ImageView h2hRoundedImage,
      @NonNull ImageView h2hRoundedImageMask) {
    this.rootView = rootView;
    this.h2hContactListMarkerImage = h2hContactListMarkerImage;
    this.h2hRoundedImage = h2hRoundedImage;
    this.h2hRoundedImageMask = h2hRoundedImageMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: unattached, and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only shapes layout parameters, and
    // addView below attaches on request.
    View root = inflater.inflate(R.layout.rounded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedImageBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in 'id'.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the failing view; a later
    // missing view is not reported when an earlier one already failed.
    missingId: {
      id = R.id.h2h_contact_list_marker_image;
      ImageView h2hContactListMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hContactListMarkerImage == null) {
        break missingId;
      }

      id = R.id.h2h_rounded_image;
      ImageView h2hRoundedImage = ViewBindings.findChildViewById(rootView, id);
      if (h2hRoundedImage == null) {
        break missingId;
      }

      id = R.id.h2h_rounded_image_mask;
      ImageView h2hRoundedImageMask = ViewBindings.findChildViewById(rootView, id);
      if (h2hRoundedImageMask == null) {
        break missingId;
      }

      // Precondition: the root must be a FrameLayout, otherwise this cast throws
      // ClassCastException.
      return new RoundedImageBinding((FrameLayout) rootView, h2hContactListMarkerImage,
          h2hRoundedImage, h2hRoundedImageMask);
    }
    // The failing id's resource name is appended to the prefix from StringTable entry 614.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(614).concat(missingId));
  }
}
