/*
 * Holds typed references to the views of the map_poi_phone layout: a RelativeLayout root with a
 * map container frame, a progress bar and an overlay view. Both inflate overloads end in bind, and
 * bind can also be called on a root that is already inflated. bind finds all three children before
 * it calls the private constructor, so an instance exists only when every reference is present.
 * The final fields never change after that.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class MapPoiPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout googleMapContainer;

  @NonNull
  public final ProgressBar googleMapProgressbar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View googleMapViewOverlay;

  private MapPoiPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout googleMapContainer, @NonNull ProgressBar googleMapProgressbar,
      @NonNull View googleMapViewOverlay) {
    this.rootView = rootView;
    this.googleMapContainer = googleMapContainer;
    this.googleMapProgressbar = googleMapProgressbar;
    this.googleMapViewOverlay = googleMapViewOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPoiPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPoiPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the parent only supplies layout
    // parameters unless attachToParent asks for attachment. The parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.map_poi_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPoiPhoneBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found when the block is left early.
    int id;
    // Lookups run in a fixed order, and the first miss leaves the block. For example, if the
    // progress bar is absent, id still holds google_map_progressbar, the overlay is never
    // searched, and the exception names only the progress bar.
    missingId: {
      id = R.id.google_map_container;
      FrameLayout googleMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleMapContainer == null) {
        break missingId;
      }

      id = R.id.google_map_progressbar;
      ProgressBar googleMapProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (googleMapProgressbar == null) {
        break missingId;
      }

      id = R.id.google_map_view_overlay;
      View googleMapViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (googleMapViewOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new MapPoiPhoneBinding((RelativeLayout) rootView, googleMapContainer,
          googleMapProgressbar, googleMapViewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a table string with the resource name of the missing id appended.
    throw new NullPointerException(StringTable.get(1213).concat(missingId));
  }
}
