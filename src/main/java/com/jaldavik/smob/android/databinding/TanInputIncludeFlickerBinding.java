/*
 * Gives typed access to the tan_input_include_flicker layout: a LinearLayout root with two
 * LinearLayouts, two Material Slider controls, an ImageView and a TextView. inflate builds the
 * tree and passes its root to bind. bind resolves the six children in declaration order and either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find.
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

import com.google.android.material.slider.Slider;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TanInputIncludeFlickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flickerLayout;

  @NonNull
  public final Slider flickerSeekSpeed;

  @NonNull
  public final Slider flickerSeekZoom;

  @NonNull
  public final ImageView ivMarkerOverlay;

  @NonNull
  public final LinearLayout llTanMedium;

  @NonNull
  public final TextView tvCardNumber;

  private TanInputIncludeFlickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flickerLayout, @NonNull Slider flickerSeekSpeed,
      @NonNull Slider flickerSeekZoom, @NonNull ImageView ivMarkerOverlay,
      @NonNull LinearLayout llTanMedium, @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.flickerLayout = flickerLayout;
    this.flickerSeekSpeed = flickerSeekSpeed;
    this.flickerSeekZoom = flickerSeekZoom;
    this.ivMarkerOverlay = ivMarkerOverlay;
    this.llTanMedium = llTanMedium;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TanInputIncludeFlickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanInputIncludeFlickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the new layout root, not parent; parent only shapes
    // layout params until the view is added explicitly below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tan_input_include_flicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanInputIncludeFlickerBinding bind(@NonNull View rootView) {

    // The checks run in this order, so when several views are absent only the first one is
    // reported; e.g. if both flicker_seek_zoom and tv_card_number are missing, the error names
    // flicker_seek_zoom.
    int id;
    missingId: {
      id = R.id.flicker_layout;
      LinearLayout flickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flickerLayout == null) {
        break missingId;
      }

      id = R.id.flicker_seek_speed;
      Slider flickerSeekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (flickerSeekSpeed == null) {
        break missingId;
      }

      id = R.id.flicker_seek_zoom;
      Slider flickerSeekZoom = ViewBindings.findChildViewById(rootView, id);
      if (flickerSeekZoom == null) {
        break missingId;
      }

      id = R.id.iv_marker_overlay;
      ImageView ivMarkerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerOverlay == null) {
        break missingId;
      }

      id = R.id.ll_tan_medium;
      LinearLayout llTanMedium = ViewBindings.findChildViewById(rootView, id);
      if (llTanMedium == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new TanInputIncludeFlickerBinding((LinearLayout) rootView, flickerLayout,
          flickerSeekSpeed, flickerSeekZoom, ivMarkerOverlay, llTanMedium, tvCardNumber);
    }
    // getResourceName turns the int id left from the failed step into its name, and the message is
    // the StringTable text with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19806).concat(missingId));
  }
}
