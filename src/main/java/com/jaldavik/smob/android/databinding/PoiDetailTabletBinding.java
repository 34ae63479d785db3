/*
 * Binds the poi_detail_tablet layout: a ScrollView root with four LinearLayout sections, each
 * found by its own id. Both inflate overloads lead to bind, which checks the address, contact,
 * facility and openings ids in that fixed order. It throws for the first id that is missing. The
 * constructor is private, so any instance holds the root and all four sections.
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

public final class PoiDetailTabletBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView. bind casts the view it receives to ScrollView, so other
   * root types fail with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each section field holds the LinearLayout found under the matching layout_poi_detail_tablet_
   * id. The fields are final and never null once an instance exists.
   */
  @NonNull
  public final LinearLayout layoutPoiDetailTabletAddress;

  @NonNull
  public final LinearLayout layoutPoiDetailTabletContact;

  @NonNull
  public final LinearLayout layoutPoiDetailTabletFacility;

  @NonNull
  public final LinearLayout layoutPoiDetailTabletOpenings;

  /**
   * Only stores its arguments; all checks happen in bind before it is called.
   */
  private PoiDetailTabletBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutPoiDetailTabletAddress,
      @NonNull LinearLayout layoutPoiDetailTabletContact,
      @NonNull LinearLayout layoutPoiDetailTabletFacility,
      @NonNull LinearLayout layoutPoiDetailTabletOpenings) {
    this.rootView = rootView;
    this.layoutPoiDetailTabletAddress = layoutPoiDetailTabletAddress;
    this.layoutPoiDetailTabletContact = layoutPoiDetailTabletContact;
    this.layoutPoiDetailTabletFacility = layoutPoiDetailTabletFacility;
    this.layoutPoiDetailTabletOpenings = layoutPoiDetailTabletOpenings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_detail_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailTabletBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // id always holds the id tried last, and the failure path below turns it into a resource name.
    missingId: {
      id = R.id.layout_poi_detail_tablet_address;
      LinearLayout layoutPoiDetailTabletAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiDetailTabletAddress == null) {
        break missingId;
      }

      id = R.id.layout_poi_detail_tablet_contact;
      LinearLayout layoutPoiDetailTabletContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiDetailTabletContact == null) {
        break missingId;
      }

      id = R.id.layout_poi_detail_tablet_facility;
      LinearLayout layoutPoiDetailTabletFacility = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiDetailTabletFacility == null) {
        break missingId;
      }

      // Example: if the first three sections exist but layout_poi_detail_tablet_openings does not,
      // id was set to that value here. The break skips the return, and the exception names
      // layout_poi_detail_tablet_openings.
      id = R.id.layout_poi_detail_tablet_openings;
      LinearLayout layoutPoiDetailTabletOpenings = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiDetailTabletOpenings == null) {
        break missingId;
      }

      // The constructor runs only after all four lookups return non-null.
      return new PoiDetailTabletBinding((ScrollView) rootView, layoutPoiDetailTabletAddress,
          layoutPoiDetailTabletContact, layoutPoiDetailTabletFacility,
          layoutPoiDetailTabletOpenings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry with the full resource name appended by concat.
    throw new NullPointerException(StringTable.get(2750).concat(missingId));
  }
}
