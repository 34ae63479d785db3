/*
 * Binds the poi_detail_phone_address layout: a ScrollView root wrapping one LinearLayout with id
 * layout_poi_detail_phone_adress. inflate builds the tree without attaching it, optionally adds
 * the root to the parent, then calls bind. bind throws if that container is absent; otherwise it
 * casts the root to ScrollView and builds the binding.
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

public final class PoiDetailPhoneAddressBinding implements ViewBinding {
  /**
   * Typed as ScrollView, and getRoot returns this narrower type, so callers can use ScrollView
   * methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The container found by id. Both the id and the field keep the single-d spelling "adress", so
   * the two must be renamed together.
   */
  @NonNull
  public final LinearLayout layoutPoiDetailPhoneAdress;

  private PoiDetailPhoneAddressBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutPoiDetailPhoneAdress) {
    this.rootView = rootView;
    this.layoutPoiDetailPhoneAdress = layoutPoiDetailPhoneAdress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailPhoneAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailPhoneAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_detail_phone_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailPhoneAddressBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_poi_detail_phone_adress;
      LinearLayout layoutPoiDetailPhoneAdress = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiDetailPhoneAdress == null) {
        break missingId;
      }

      // The ScrollView cast runs after the lookup, so a root of the wrong type surfaces as a
      // ClassCastException rather than the missing-id message.
      return new PoiDetailPhoneAddressBinding((ScrollView) rootView, layoutPoiDetailPhoneAdress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10910).concat(missingId));
  }
}
