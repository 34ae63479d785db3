/*
 * Binds the poi_detail_map layout: a LinearLayout root containing a Google Maps MapView with id
 * mapview_detail. Both inflate overloads lead to bind, which returns an instance only when that
 * MapView is present under the root. Otherwise it throws with the view's resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PoiDetailMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The MapView is only located here. Nothing in this class forwards activity or fragment
   * lifecycle calls to it, so whoever holds the binding has to do that.
   */
  @NonNull
  public final MapView mapviewDetail;

  private PoiDetailMapBinding(@NonNull LinearLayout rootView, @NonNull MapView mapviewDetail) {
    this.rootView = rootView;
    this.mapviewDetail = mapviewDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_detail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailMapBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mapview_detail;
      // findChildViewById is generic over its return type, so a view with this id that is not a
      // MapView fails at this assignment with a ClassCastException, not with the missing-id
      // message.
      MapView mapviewDetail = ViewBindings.findChildViewById(rootView, id);
      if (mapviewDetail == null) {
        break missingId;
      }

      return new PoiDetailMapBinding((LinearLayout) rootView, mapviewDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is looked up, so a failure here always names mapview_detail.
    throw new NullPointerException(StringTable.get(11577).concat(missingId));
  }
}
