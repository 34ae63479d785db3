/*
 * Binds the poi_detail_phone layout: a LinearLayout root holding two FrameLayouts, content and
 * poi_detail_map_fragment. bind looks them up in that order and stops at the first one that is
 * absent, so if both are missing only content is reported. Both inflate paths end in bind, and the
 * constructor is reached only when both views were found.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PoiDetailPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FrameLayout under id content. Neither FrameLayout field has any children bound by this
   * class; both are plain containers.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout poiDetailMapFragment;

  private PoiDetailPhoneBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout poiDetailMapFragment) {
    this.rootView = rootView;
    this.content = content;
    this.poiDetailMapFragment = poiDetailMapFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_detail_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailPhoneBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Example: if content is found but poi_detail_map_fragment is absent, id was reassigned just
      // above, so the message names poi_detail_map_fragment and not content.
      id = R.id.poi_detail_map_fragment;
      FrameLayout poiDetailMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailMapFragment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new PoiDetailPhoneBinding((LinearLayout) rootView, content, poiDetailMapFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4294).concat(missingId));
  }
}
