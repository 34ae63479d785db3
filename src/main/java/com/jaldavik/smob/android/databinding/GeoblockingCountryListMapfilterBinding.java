/*
 * Binds the geoblocking_country_list_mapfilter layout, whose RelativeLayout root carries one
 * ImageView exposed as gbImageViewPhoto. Both inflate overloads inflate the layout and pass it to
 * bind. bind looks up that single image view and either builds the binding or throws
 * NullPointerException naming the absent id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GeoblockingCountryListMapfilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gbImageViewPhoto;

  private GeoblockingCountryListMapfilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gbImageViewPhoto) {
    this.rootView = rootView;
    this.gbImageViewPhoto = gbImageViewPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockingCountryListMapfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoblockingCountryListMapfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent; attaching
    // happens afterwards, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.geoblocking_country_list_mapfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoblockingCountryListMapfilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.gb_image_view_photo;
      ImageView gbImageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (gbImageViewPhoto == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; the one lookup
      // above is the only child check.
      return new GeoblockingCountryListMapfilterBinding((RelativeLayout) rootView,
          gbImageViewPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15089).concat(missingId));
  }
}
