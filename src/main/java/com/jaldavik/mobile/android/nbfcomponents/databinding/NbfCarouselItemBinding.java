/*
 * Inflates or wraps the carousel item layout and exposes its ConstraintLayout root plus five child
 * views as final fields, so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind, the one place where the view tree is checked. A binding exists only once
 * every required child has been found. The fields are set once in the private constructor and
 * never change, so a binding stays tied to the one view tree it was built from.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * A view binding class for the reusable carousel item view.
 */
public final class NbfCarouselItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flRemoveBackground;

  @NonNull
  public final FrameLayout flRemoveTouchTarget;

  @NonNull
  public final ShapeableImageView sivIcon;

  @NonNull
  public final TextView tvLabel;

  private NbfCarouselItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImage,
      @NonNull FrameLayout flRemoveBackground,
      @NonNull FrameLayout flRemoveTouchTarget,
      @NonNull ShapeableImageView sivIcon,
      @NonNull TextView tvLabel
  ) {
    // Plain assignment with no checks, because bind has already rejected every null argument
    // before this constructor is reached.
    this.rootView = rootView;
    this.flImage = flImage;
    this.flRemoveBackground = flRemoveBackground;
    this.flRemoveTouchTarget = flRemoveTouchTarget;
    this.sivIcon = sivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull 
  public static NbfCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull 
  public static NbfCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent
  ) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // the parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.nbf_carousel_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull 
  public static NbfCarouselItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming exactly the view that
    // was missing; because lookups run in this order, a layout missing both fl_image and tv_label
    // reports fl_image.
    missingId: {
      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.fl_remove_background;
      FrameLayout flRemoveBackground = ViewBindings.findChildViewById(rootView, id);
      if (flRemoveBackground == null) {
        break missingId;
      }

      id = R.id.fl_remove_touch_target;
      FrameLayout flRemoveTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (flRemoveTouchTarget == null) {
        break missingId;
      }

      id = R.id.siv_icon;
      ShapeableImageView sivIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new NbfCarouselItemBinding((ConstraintLayout) rootView, flImage,
          flRemoveBackground, flRemoveTouchTarget, sivIcon, tvLabel);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(13174).concat(missingId));
  }
}
