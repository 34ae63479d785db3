/*
 * Binds the map_poi_tablet layout, whose RelativeLayout root holds seven children: detail and list
 * containers, a map container with a progress bar and an overlay, a LinearLayout divider, and an
 * empty-list text. The inflate overloads inflate the tree and pass it to bind. bind resolves the
 * seven IDs strictly in field order and returns a holder only if all of them are found; otherwise
 * it throws naming the first absent one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class MapPoiTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final FrameLayout googleMapContainer;

  @NonNull
  public final ProgressBar googleMapProgressbar;

  /**
   * Typed as plain View because its lookup applies no cast, so the layout may use any view type
   * for this ID.
   */
  @NonNull
  public final View googleMapViewOverlay;

  @NonNull
  public final LinearLayout layoutMapPoiTabletDivider;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView listEmpty;

  private MapPoiTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout detailContainer, @NonNull FrameLayout googleMapContainer,
      @NonNull ProgressBar googleMapProgressbar, @NonNull View googleMapViewOverlay,
      @NonNull LinearLayout layoutMapPoiTabletDivider, @NonNull FrameLayout listContainer,
      @NonNull TextView listEmpty) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.googleMapContainer = googleMapContainer;
    this.googleMapProgressbar = googleMapProgressbar;
    this.googleMapViewOverlay = googleMapViewOverlay;
    this.layoutMapPoiTabletDivider = layoutMapPoiTabletDivider;
    this.listContainer = listContainer;
    this.listEmpty = listEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPoiTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPoiTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.map_poi_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPoiTabletBinding bind(@NonNull View rootView) {
    // Resolves each child view in turn; the first missing ID is reported by name.
    int id;
    // The first null lookup stops the chain and later ones are not tried, so when several IDs are
    // absent the error names only one, the earliest in this order.
    missingId: {
      id = R.id.detail_container;
      FrameLayout detailContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.google_map_container;
      FrameLayout googleMapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (googleMapContainer == null) {
        break missingId;
      }

      id = R.id.google_map_progressbar;
      // As with each cast lookup here, a view of the wrong type under this ID throws
      // ClassCastException rather than the missing-ID error.
      ProgressBar googleMapProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (googleMapProgressbar == null) {
        break missingId;
      }

      id = R.id.google_map_view_overlay;
      // Unlike the other lookups there is no cast here, so this step can only fail by the ID being
      // absent.
      View googleMapViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (googleMapViewOverlay == null) {
        break missingId;
      }

      id = R.id.layout_map_poi_tablet_divider;
      LinearLayout layoutMapPoiTabletDivider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMapPoiTabletDivider == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      // Every reference is non-null at this point because each null result already left the block;
      // the root itself must be a RelativeLayout.
      return new MapPoiTabletBinding((RelativeLayout) rootView, detailContainer, googleMapContainer,
          googleMapProgressbar, googleMapViewOverlay, layoutMapPoiTabletDivider, listContainer,
          listEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed string-table prefix plus the resource name, for example ending in
    // :id/list_empty when only the last lookup fails.
    throw new NullPointerException(StringTable.get(12800).concat(missingId));
  }
}
