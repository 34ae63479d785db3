/*
 * Binds the poi_detail_phone_facility layout: a ScrollView root wrapping one LinearLayout with id
 * layout_poi_detail_phone_facility. Either inflate overload ends in bind. bind returns the binding
 * only when that LinearLayout exists under the root, and then casts the root to ScrollView.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PoiDetailPhoneFacilityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Held as LinearLayout, so a view of another type under this id fails at the assignment in bind
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutPoiDetailPhoneFacility;

  private PoiDetailPhoneFacilityBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutPoiDetailPhoneFacility) {
    this.rootView = rootView;
    this.layoutPoiDetailPhoneFacility = layoutPoiDetailPhoneFacility;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailPhoneFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailPhoneFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching inside inflate would make it return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.poi_detail_phone_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailPhoneFacilityBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_poi_detail_phone_facility;
      LinearLayout layoutPoiDetailPhoneFacility = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiDetailPhoneFacility == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; a root that is not a ScrollView throws here.
      return new PoiDetailPhoneFacilityBinding((ScrollView) rootView, layoutPoiDetailPhoneFacility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(9527).concat(missingId));
  }
}
