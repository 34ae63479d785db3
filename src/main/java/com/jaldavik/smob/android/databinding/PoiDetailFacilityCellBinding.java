/*
 * Binds the poi_detail_facility_cell layout, whose root is itself the single TextView, so the root
 * and the one public field refer to the same view. Both inflate overloads lead to bind, which does
 * no child lookup and only checks for null and casts.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PoiDetailFacilityCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textviewPoiDetailFacility;

  private PoiDetailFacilityCellBinding(@NonNull TextView rootView,
      @NonNull TextView textviewPoiDetailFacility) {
    this.rootView = rootView;
    this.textviewPoiDetailFacility = textviewPoiDetailFacility;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailFacilityCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailFacilityCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below so that the returned view is the TextView root rather
    // than the parent.
    View root = inflater.inflate(R.layout.poi_detail_facility_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailFacilityCellBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the lookup failure seen in the other binders,
    // since there is no child search here; the message comes from StringTable.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(11680));
    }

    // A root that is not a TextView fails here with a ClassCastException.
    TextView textviewPoiDetailFacility = (TextView) rootView;

    return new PoiDetailFacilityCellBinding((TextView) rootView, textviewPoiDetailFacility);
  }
}
