/*
 * Binds the poi_detail_tablet_facility_cell layout, whose root is one TextView, so the root and
 * textviewPoiDetailFacility are the same view. Both inflate overloads lead to bind, which makes no
 * child lookup: it only rejects null and casts.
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

public final class PoiDetailTabletFacilityCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since bind passes the one cast view for both constructor
   * arguments.
   */
  @NonNull
  public final TextView textviewPoiDetailFacility;

  private PoiDetailTabletFacilityCellBinding(@NonNull TextView rootView,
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
  public static PoiDetailTabletFacilityCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailTabletFacilityCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that bind receives the inflated TextView and not the parent.
    View root = inflater.inflate(R.layout.poi_detail_tablet_facility_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailTabletFacilityCellBinding bind(@NonNull View rootView) {
    // Rejected before the cast, with a message from StringTable alone, since there is no id to
    // report.
    if (rootView == null) {
      throw new NullPointerException(StringTable.get(6701));
    }

    // A root that is not a TextView fails here with a ClassCastException.
    TextView textviewPoiDetailFacility = (TextView) rootView;

    return new PoiDetailTabletFacilityCellBinding((TextView) rootView, textviewPoiDetailFacility);
  }
}
