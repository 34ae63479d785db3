/*
 * Binds the geoblocking_country_cell layout, a LinearLayout root with a country name, a lock icon
 * and a lock status text, to final fields. bind, reached from both inflate overloads or called
 * directly, resolves the three children and throws for the first one missing, so a returned
 * binding has all fields set.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GeoblockingCountryCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gbCountryname;

  @NonNull
  public final ImageView gbLockicon;

  @NonNull
  public final TextView gbLockstatus;

  private GeoblockingCountryCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gbCountryname, @NonNull ImageView gbLockicon,
      @NonNull TextView gbLockstatus) {
    this.rootView = rootView;
    this.gbCountryname = gbCountryname;
    this.gbLockicon = gbLockicon;
    this.gbLockstatus = gbLockstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockingCountryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoblockingCountryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is added to it in the next step and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.geoblocking_country_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoblockingCountryCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name, icon, status; id is assigned first each time so the exception below names
    // the first child not found.
    missingId: {
      id = R.id.gb_countryname;
      TextView gbCountryname = ViewBindings.findChildViewById(rootView, id);
      if (gbCountryname == null) {
        break missingId;
      }

      id = R.id.gb_lockicon;
      ImageView gbLockicon = ViewBindings.findChildViewById(rootView, id);
      if (gbLockicon == null) {
        break missingId;
      }

      id = R.id.gb_lockstatus;
      TextView gbLockstatus = ViewBindings.findChildViewById(rootView, id);
      if (gbLockstatus == null) {
        break missingId;
      }

      return new GeoblockingCountryCellBinding((LinearLayout) rootView, gbCountryname, gbLockicon,
          gbLockstatus);
    }
    // Reached only via a break; the message is a StringTable prefix followed by the missing id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11319).concat(missingId));
  }
}
